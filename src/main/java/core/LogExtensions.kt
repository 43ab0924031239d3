/*
 * Logs at INFO level, passing the message-producing lambda on to the Logger's log.
 */
package core

import app.logger.Logger

fun Logger.logMessage(message: () -> String) = log(Logger.Level.INFO, message)
