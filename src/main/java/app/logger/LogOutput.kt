/*
 * Maps each Logger level to the android.util.Log call of the same priority, which writes the
 * message under the given tag.
 */
package app.logger

import android.util.Log

/** Sends log lines to the device log. */
class LogOutput {
    fun write(level: Logger.Level, tag: String, message: String) {
        when (level) {
            Logger.Level.DEBUG -> Log.d(tag, message)
            Logger.Level.INFO -> Log.i(tag, message)
            Logger.Level.WARN -> Log.w(tag, message)
            Logger.Level.ERROR -> Log.e(tag, message)
        }
    }
}
