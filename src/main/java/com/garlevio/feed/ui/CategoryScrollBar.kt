package com.garlevio.feed.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.cooperhealth.pulseplus.dysi.R
import utils.DimensionUtils

/**
 * The feed's category tabs with a "View all" link at their end.
 */
class CategoryScrollBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val tabBar = HorizontalScrollTabBar(context)
    val viewAllText = AppCompatTextView(context).apply {
        setText(R.string.feed_categories_view_all)
        gravity = Gravity.CENTER
        val padding = DimensionUtils.dpToPx(this, 12f)
        setPadding(padding, padding, padding, padding)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(tabBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(viewAllText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun getHorizontalScrollTabBar(): HorizontalScrollTabBar = tabBar

    fun setOnClickViewAll(action: () -> Unit) {
        viewAllText.setOnClickListener { action() }
    }
}
