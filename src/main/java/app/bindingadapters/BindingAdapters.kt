package app.bindingadapters

import android.view.View
import utils.DimensionUtils

object BindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Makes the view at least this many dp wide and high, so a finger finds it. */
    @JvmStatic
    fun setMinimumTouchSize(view: View, dp: Float) {
        val size = DimensionUtils.dpToPx(view.context, dp)
        view.minimumWidth = size
        view.minimumHeight = size
    }
}
