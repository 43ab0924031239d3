package utils

import android.app.Activity
import android.widget.Toast

object ThemeResources {
    /** Shows a short message over the screen. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
