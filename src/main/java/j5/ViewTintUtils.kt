/*
 * Tints a TextView's links and its compound drawables with one colour.
 */
package j5

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat

object ViewTintUtils {
    /**
     * Links and compound drawables take the accent color.
     */
    fun applyAccentColor(view: TextView, @ColorInt color: Int) {
        view.setLinkTextColor(color)
        // ColorStateList.valueOf gives every view state the same colour, so the drawables keep it
        // when pressed or disabled.
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
    }
}
