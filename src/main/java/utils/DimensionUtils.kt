package utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.login.AppScopes
import com.garlevio.android.voicestorm.VoiceStormApp

object DimensionUtils {
    /** Takes the spans of the kind out of the text. */
    @JvmStatic
    fun removeSpans(text: android.text.Editable, type: Class<*>) {
        text.getSpans(0, text.length, type).forEach { text.removeSpan(it) }
    }

    @JvmStatic
    fun toList(values: LongArray?): MutableList<Long> = values?.toMutableList() ?: ArrayList()

    @JvmStatic
    fun toArray(values: List<Long>): LongArray = values.toLongArray()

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

    /** How much [size] scales to fit [max]; 0 for an unknown size. */
    @JvmStatic
    fun scaleRatio(max: Int, size: Int): Float = if (size > 0) max.toFloat() / size else 0f

    /** A count as people read it: 999, 1.2K, 3.4M. */
    @JvmStatic
    fun formatCount(count: Long): String = when {
        count < 1000 -> count.toString()
        count < 1_000_000 -> String.format(java.util.Locale.getDefault(), "%.1fK", count / 1000.0)
        else -> String.format(java.util.Locale.getDefault(), "%.1fM", count / 1_000_000.0)
    }

    /** A link without its scheme and "www.", as shown under a post. */
    @JvmStatic
    fun shortenLink(link: String): String = link.replaceFirst(Regex("^[a-zA-Z]+://"), "").removePrefix("www.").trimEnd('/')

    /** The same words, whatever the spacing and case. */
    @JvmStatic
    fun isSameText(a: CharSequence?, b: CharSequence?): Boolean {
        val normalize = { text: CharSequence? -> text?.toString()?.trim()?.replace(Regex("\\s+"), " ")?.lowercase() }
        return normalize(a) == normalize(b)
    }
}
