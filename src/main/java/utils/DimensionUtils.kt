package utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.login.AppScopes
import com.garlevio.android.voicestorm.VoiceStormApp

object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = AppScopes.isEmail(text)

    /** True for text with something other than white space in it. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A copy that shares nothing with [source], made through the app's JSON form. */
    @JvmStatic
    fun deepCopy(source: Any): Any {
        val gson = VoiceStormApp.instance.gson
        return gson.fromJson(gson.toJson(source), source.javaClass)
    }

    /** A new list with the same items, to change without touching the caller's. */
    @JvmStatic
    fun <T> copyList(list: List<T>): MutableList<T> = ArrayList(list)

    @JvmStatic
    fun <T> forEach(list: List<T>?, action: java.util.function.Consumer<T>) {
        list?.forEach { action.accept(it) }
    }

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
