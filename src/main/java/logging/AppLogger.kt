package logging

import android.util.Log

/** The app's diagnostic log lines. */
class AppLogger private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "AppLogger"
        private val instance = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = instance
    }
}
