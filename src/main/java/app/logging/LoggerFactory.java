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
        // A null tag leaves the logger's default tag
        return new Logger(null, Logger.Level.INFO, new LogOutput());
    }

    private LoggerFactory() {
    }
}
