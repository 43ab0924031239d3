package app.logging;

import app.logger.LogOutput;
import app.logger.Logger;

public final class LoggerFactory {

    /**
     * The private constructor below keeps this shared instance the only one.
     */
    public static final LoggerFactory instance = new LoggerFactory();

    /**
     * Every call constructs a new INFO-level Logger with a new LogOutput.
     */
    public final Logger createLogger() {
        // Kotlin default-arguments constructor: mask 1 leaves the first argument at its default
        return new Logger(null, Logger.Level.INFO, new LogOutput(), 1, null);
    }

    private LoggerFactory() {
    }
}
