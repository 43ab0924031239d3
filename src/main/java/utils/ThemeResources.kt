package utils

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/** The app's look: theme colours, and helpers that apply them to views. */
object ThemeResources {
    /** A plain message dialog with an OK button. */
    @JvmStatic
    fun showDialog(context: Context, message: CharSequence?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
