/*
 * Builds a 70dp white header row with two bold labels created in code. The subscribed title is
 * pinned to the top start, and a smaller explore link with a trailing arrow is pinned to the top
 * end. Both labels are exposed so callers can change them or attach click handlers.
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

internal class CategoryNameHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val subscribedView: AppCompatTextView
    val exploreView: AppCompatTextView

    init {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, 70f))
        setBackgroundColor(Color.WHITE)

        // Subscribed view setup
        subscribedView = AppCompatTextView(context).apply {
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // setMargins writes 0 for left and right, then marginStart adds the 16dp inset on the
            // start side, so in right-to-left layouts the inset moves to the right edge.
            lp.setMargins(0, DimensionUtils.dpToPx(this, 24f), 0, 0)
            lp.marginStart = DimensionUtils.dpToPx(this, 16f)
            lp.gravity = Gravity.START or Gravity.TOP
            layoutParams = lp

            setTypeface(Typeface.DEFAULT_BOLD)
            textSize = 17f
            setTextColor(Color.rgb(26, 26, 26))
            setText(FeedStrings.subscribedTitle)
        }
        addView(subscribedView)

        // Explore view setup
        exploreView = AppCompatTextView(context).apply {
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // A 26dp top margin, against the title's 24dp, places the smaller 13sp link 2dp lower
            // than the 17sp title.
            lp.setMargins(0, DimensionUtils.dpToPx(this, 26f), 0, 0)
            lp.marginEnd = DimensionUtils.dpToPx(this, 16f)
            lp.gravity = Gravity.END or Gravity.TOP
            layoutParams = lp

            textSize = 13f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(Color.rgb(26, 26, 26))
            setText(FeedStrings.exploreLink)
            // The arrow goes on the end side and sits 16dp from the text.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context, FeedDrawables.exploreArrow), null
            )
            compoundDrawablePadding = DimensionUtils.dpToPx(this, 16f)
        }
        addView(exploreView)
    }
}
