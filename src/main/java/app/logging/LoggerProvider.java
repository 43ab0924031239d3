/*
 * Returns a Logger from LoggerFactory, checked non-null; each call builds a new INFO-level Logger.
 */
package app.logging;

import app.checks.ProvisionChecks;
import app.factories.ProviderFactory;
import app.logger.Logger;

public abstract class LoggerProvider implements ProviderFactory {

    public static Logger getLogger() {
        return (Logger) ProvisionChecks.ensureNotNull(LoggerFactory.instance.createLogger());
    }
}
