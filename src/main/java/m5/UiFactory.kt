package m5

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views the lists make in code. */
object UiFactory {
    /** A full-width, centred line of text, for a list that has nothing else to show. */
    @JvmStatic
    fun createMessageView(context: Context, message: String): TextView = TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        text = message
    }
}
