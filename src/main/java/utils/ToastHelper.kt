/*
 * Shows a short toast, and does nothing when there is no context.
 */
package utils

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun showToast(context: Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
