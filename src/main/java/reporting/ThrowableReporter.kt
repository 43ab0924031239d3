package reporting

/** Made by SuppressingErrorHandler.createReporter. */
interface ThrowableReporter
