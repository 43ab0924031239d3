/*
 * Holds the tab list, tab colour and click listener for one HorizontalScrollTabBar. Each setter
 * that changes what is shown asks the linked bar, if there is one, to redraw, and clicks reach the
 * listener through onTabClick.
 */
package com.garlevio.feed.ui

import android.graphics.Color
import com.garlevio.dscore.ui.components.TabModel
import com.garlevio.dsapi.v1.type.DsApiCategory

/**
 * The tabs a [HorizontalScrollTabBar] shows: one per category (its [TabModel.tag]), the one of the
 * selected id in the tab colour.
 */
class TabAdapter {
    fun interface TabListener {
        fun onTabSelected(tab: TabModel)
    }

    var tabs: List<TabModel> = emptyList()
        private set
    var tabColor: Int = Color.BLUE
        private set
    private var listener: TabListener? = null
    internal var tabBar: HorizontalScrollTabBar? = null

    fun setTabs(list: List<TabModel>) {
        tabs = list
        tabBar?.showTabs()
    }

    fun setSelectedId(id: Long) {
        // Tabs are matched by category id, so a tab whose tag is not a DsApiCategory is never
        // selected.
        tabs.forEach { it.isSelected = (it.tag as? DsApiCategory)?.id == id }
        tabBar?.showTabs()
    }

    fun setTabColor(color: Int) {
        tabColor = color
        tabBar?.showTabs()
    }

    fun setListener(listener: TabListener) {
        this.listener = listener
    }

    internal fun onTabClick(tab: TabModel) {
        listener?.onTabSelected(tab)
    }
}
