package logging

import android.util.Log
import c5.JavaClassAdapter

/** The app's diagnostic log lines, under a name; its adapter writes the values logged as text. */
class AppLogger(private val name: String = TAG, val adapter: JavaClassAdapter? = null) {
    fun log(message: String) {
        Log.i(name, message)
    }

    companion object {
        private const val TAG = "AppLogger"
        private val instance = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = instance
    }
}
