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

    // TEMPORARY: stands until the feed branch lands with its own.
    @JvmStatic
    fun getThemeColor(view: android.view.View): Int? = com.garlevio.android.voicestorm.VoiceStormApp.instance.primaryColor

    class ColorStateListBuilder private constructor() {
        private val states = ArrayList<IntArray>()
        private val colors = ArrayList<Int>()

        fun addState(state: Int, color: Int): ColorStateListBuilder = apply {
            states.add(if (state == 0) IntArray(0) else intArrayOf(state))
            colors.add(color)
        }

        fun build(): android.content.res.ColorStateList = android.content.res.ColorStateList(states.toTypedArray(), colors.toIntArray())

        companion object {
            @JvmStatic
            fun create() = ColorStateListBuilder()
        }
    }
}
