/*
 * Builds an 80dp-tall transparent header that holds one bold explore title with a trailing icon,
 * placed at the start and centred vertically. All views are created in code in init. exploreView
 * is exposed so callers can change its text or attach listeners.
 */
package com.garlevio.feed.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import utils.DimensionUtils
import feedresources.FeedDrawables
import feedresources.FeedStrings

internal class CategoryCardHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val exploreView: AppCompatTextView

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(this, 80f)
        )
        setBackgroundColor(Color.TRANSPARENT)

        exploreView = AppCompatTextView(context).apply {
            // One 16dp value serves as the start margin, the end margin and the gap between the
            // text and the icon.
            val translationMarginPx = DimensionUtils.dpToPx(this, 16f)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            with(lp) {
                marginStart = translationMarginPx
                marginEnd = translationMarginPx
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            setLayoutParams(lp)
            setTypeface(Typeface.DEFAULT_BOLD)
            textSize = 17f
            setTextColor(Color.rgb(26, 26, 26))
            setText(FeedStrings.exploreTitle)
            // Relative placement puts the icon on the end side, so it appears on the left in
            // right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context, FeedDrawables.exploreIcon), null
            )
            compoundDrawablePadding = translationMarginPx
        }
        addView(exploreView)
    }
}
