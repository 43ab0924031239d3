package utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The app's look: theme colours, and helpers that apply them to views. */
object ThemeResources {
    /** A plain message dialog with an OK button. */
    @JvmStatic
    fun showDialog(context: Context, message: CharSequence?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** How the app's lists animate items coming and going. */
    @JvmStatic
    fun getItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()
}
