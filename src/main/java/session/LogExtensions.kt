/*
 * Debug and info shorthands for Logger.log that pass the message lambda on unchanged.
 */
package session

import app.logger.Logger

fun Logger.logDebug(message: () -> String) = log(Logger.Level.DEBUG, message)

fun Logger.logInfo(message: () -> String) = log(Logger.Level.INFO, message)
