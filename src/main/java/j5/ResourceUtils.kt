package j5

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.roundToInt

object ResourceUtils {
    /**
     * alphaPercent runs from 0 to 100: parseColor("#000000", 5) is black at 5% opacity.
     */
    fun parseColor(hex: String, alphaPercent: Int): Int {
        val color = Color.parseColor(hex)
        return Color.argb((alphaPercent * 255 / 100f).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Takes a drawable id or a theme attribute id; an attribute is resolved through the context's
     * theme, and one the theme leaves unset gives null.
     */
    fun getDrawable(context: Context, id: Int): Drawable? {
        if (context.resources.getResourceTypeName(id) != "attr") {
            return AppCompatResources.getDrawable(context, id)
        }
        val value = TypedValue()
        if (!context.theme.resolveAttribute(id, value, true) || value.resourceId == 0) return null
        return AppCompatResources.getDrawable(context, value.resourceId)
    }

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * "#RRGGBB", alpha dropped.
     */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("#%06X", color and 0xFFFFFF)
}
