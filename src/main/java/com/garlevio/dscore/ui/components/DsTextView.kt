/*
 * Text view that can block the long press that starts copying, caps how far the system font scale
 * enlarges large text, and swaps plain length filters for MaxLengthFilter. Each constructor runs
 * setup once, after the superclass has applied any XML attributes, so setup sees the inflated text
 * size and selectable flag.
 */
package com.garlevio.dscore.ui.components

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import functions.Action
import j5.ViewTintUtils
import filters.MaxLengthFilter

class DsTextView : AppCompatTextView {
    /**
     * Per-view copy switch; null falls back to the shared default provider on each check.
     */
    var disableCopyText: Boolean? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) { setup() }

    companion object {
        /**
         * Shared by every instance; the default answers false, so copying stays allowed unless a
         * provider or the view's own flag says otherwise.
         */
        private var defaultDisableCopyProvider: Action<Boolean> = DefaultFalseSupplier()

        fun setDefaultDisableCopyProvider(provider: Action<Boolean>) {
            defaultDisableCopyProvider = provider
        }

        private class DefaultFalseSupplier: Action<Boolean> {
            override fun invoke(): Boolean {
                return false
            }
        }
    }

    private fun setup() {
        if (isTextSelectable && isCopyDisabled()) {
            // Returning true consumes the long click so selection and the copy action do not
            // start; the answer is read again on each press.
            setOnLongClickListener {
                isCopyDisabled()
            }
        }

        // Limits the font scale to 1.2 for large text
        val textSizePx = getTextSize()
        val scaledDensity = resources.displayMetrics.scaledDensity
        val density = resources.displayMetrics.density
        // Removes the font-scale factor. Example: 60px text with scaledDensity 3.9 and density 3
        // gives a ratio of 1.3 and 46.15; since 46.15 >= 20 and 1.3 > 1.2, the size becomes 46.15
        // * 1.2 ≈ 55.4px, which is a 1.2 scale.
        val textSizeDpOldVersion = textSizePx / (scaledDensity / density)
        if (textSizeDpOldVersion >= 20f && scaledDensity / density > 1.2f) {
            val textSizeDpNewVersion = textSizeDpOldVersion * 1.2f
            val textSizePxNewVersion = textSizeDpNewVersion
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePxNewVersion)
        }
    }

    private fun isCopyDisabled(): Boolean {
        return disableCopyText ?: defaultDisableCopyProvider.invoke()
    }

    fun setAccentColor(@ColorInt accentColor: Int) {
        ViewTintUtils.applyAccentColor(this, accentColor)
    }

    override fun setFilters(filters: Array<InputFilter?>) {
        // This is the caller's own array, so any replacement is written into it in place; an empty
        // array is passed on unchanged.
        val resultFilters = filters
        if (filters.isNotEmpty()) {
            for (i in filters.indices) {
                val filter = filters[i]
                if (filter is InputFilter.LengthFilter && filter !is MaxLengthFilter) {
                    resultFilters[i] = MaxLengthFilter(filter.max)
                }
            }
        }
        super.setFilters(resultFilters)
    }
}
