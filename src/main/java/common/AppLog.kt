package common

import android.util.Log

/** The app's log lines. */
object AppLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
