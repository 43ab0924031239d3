package utils

import android.content.Context
import android.util.DisplayMetrics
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

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun stringEquals(a: String?, b: String?): Boolean = a == b

    /** A resource's id by its name and type ("drawable", "string"...); 0 when there is none. */
    @JvmStatic
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    /** Text with simple HTML (bold, line breaks) as styled text. */
    @JvmStatic
    fun formatText(text: String?): CharSequence? =
        text?.let { androidx.core.text.HtmlCompat.fromHtml(it, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY) }

    /** Plain text made ready for [formatText]: its line breaks kept. */
    @JvmStatic
    fun formatHtml(text: String?): String? = text?.replace("\n", "<br>")

    /** "2 of 3 (67%)", the part in bold. */
    @JvmStatic
    fun formatRatio(part: Long, total: Long): String =
        "<b>${formatCount(part)}</b> of ${formatCount(total)} (${if (total > 0) part * 100 / total else 0}%)"

    /** The icon of a broadcast's priority; none for a normal one. */
    @JvmStatic
    fun getPriorityDrawable(context: Context, priority: com.garlevio.dsapi.v1.type.DsApiEnums.UserNotificationPriorityEnum?): android.graphics.drawable.Drawable? {
        if (priority == null || priority == com.garlevio.dsapi.v1.type.DsApiEnums.UserNotificationPriorityEnum.Normal) return null
        val id = getResourceId(context, "ic_priority_" + priority.name.lowercase(), "drawable")
        return if (id != 0) androidx.core.content.ContextCompat.getDrawable(context, id) else null
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /** The text of the raw resource of that name; empty when there is none. */
    @JvmStatic
    fun readRawText(name: String, context: Context): String {
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        return if (id == 0) "" else context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    @JvmStatic
    fun contains(values: Array<out Long?>, value: Long): Boolean = values.any { it == value }
}
