/*
 * Shows the tabs of a TabAdapter as a sideways-scrolling row of text views and rebuilds the whole
 * row whenever anything changes. setTabBarAdapter links the bar and the adapter both ways, so the
 * adapter's setters can call showTabs on this bar. Each click passes the tab to the adapter's
 * listener and then redraws, because the listener may have changed the selection or the badges.
 */
package com.garlevio.feed.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import utils.DimensionUtils

/**
 * A row of tabs that scrolls sideways; its [TabAdapter] gives the tabs. A tab with news shows a dot
 * after its title.
 */
class HorizontalScrollTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    /**
     * The single child of the scroll view; every tab view is added to this row.
     */
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var adapter: TabAdapter? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setTabBarAdapter(adapter: TabAdapter) {
        this.adapter = adapter
        // The back reference lets the adapter's setTabs, setSelectedId and setTabColor redraw this
        // bar.
        adapter.tabBar = this
        showTabs()
    }

    internal fun showTabs() {
        val adapter = adapter ?: return
        // Old tab views are dropped and new ones built from the adapter's current list, so nothing
        // is updated in place. Without an adapter, the return above leaves the row as it was.
        row.removeAllViews()
        // There is 12dp of padding on every side of each tab, and the badge dot is 8dp across.
        val padding = DimensionUtils.dpToPx(this, 12f)
        val dot = DimensionUtils.dpToPx(this, 8f)
        adapter.tabs.forEachIndexed { position, tab ->
            tab.adapterPosition = position
            row.addView(AppCompatTextView(context).apply {
                text = tab.title
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                // A selected tab takes the adapter's colour; every other tab is dark gray.
                setTextColor(if (tab.isSelected) adapter.tabColor else Color.DKGRAY)
                isSelected = tab.isSelected
                if (tab.showBadge) {
                    // The dot is a filled circle in the tab colour, set on the end side of the
                    // text. Its gap is half the dot, so 4dp for an 8dp dot.
                    val badge = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(adapter.tabColor); setSize(dot, dot) }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, badge, null)
                    compoundDrawablePadding = dot / 2
                }
                // The listener may change the tab (a read category loses its dot).
                setOnClickListener { adapter.onTabClick(tab); showTabs() }
            })
        }
    }
}
