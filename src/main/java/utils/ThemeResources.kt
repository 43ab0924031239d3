package utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.garlevio.android.voicestorm.VoiceStormApp

/** The app's look: theme colours, and helpers that apply them to views. */
object ThemeResources {
    /** A plain message dialog with an OK button. */
    @JvmStatic
    fun showDialog(context: Context, message: CharSequence?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The animator the app's lists move their items with. */
    @JvmStatic
    fun getItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /** The community's theme colour, which the view's widgets are tinted with. */
    @JvmStatic
    fun getThemeColor(view: View): Int? = VoiceStormApp.instance.primaryColor

    /** Builds a colour state list one state at a time; the first matching state wins. */
    class ColorStateListBuilder private constructor() {
        private val states = ArrayList<IntArray>()
        private val colors = ArrayList<Int>()

        fun addState(state: Int, color: Int) = apply {
            states.add(intArrayOf(state))
            colors.add(color)
        }

        fun build() = ColorStateList(states.toTypedArray(), colors.toIntArray())

        companion object {
            @JvmStatic
            fun create() = ColorStateListBuilder()
        }
    }
}
