/*
 * Wraps a CategoryScrollBar as a RecyclerView row driven by FeedPostAdapter. Construction attaches
 * a colored TabAdapter to the bar and connects the adapter's tab and view-all listeners;
 * bindCategories later pushes the current list and selects the tab matching feedId.
 */
package feed.category

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.feed.FeedPostAdapter
import com.garlevio.feed.ui.CategoryScrollBar
import com.garlevio.feed.ui.TabAdapter

/**
 * Shows the feed's category tabs in a horizontal scroll bar.
 */
class CategoryScrollViewHolder
constructor(
    val feedPostAdapter: FeedPostAdapter,
    private val categoryScrollBar: CategoryScrollBar, tabColor: Int = VoiceStormApp.instance.defaultTabColor() ?: Color.BLUE
) :
    RecyclerView.ViewHolder(categoryScrollBar) {
    private var tabAdapter: TabAdapter = TabAdapter()
    fun bindCategories() {
        // A null categoryList leaves the previous tabs in place.
        feedPostAdapter.categoryList?.let { tabAdapter.setTabs(it) }
        tabAdapter.setSelectedId(feedPostAdapter.feedId)
    }

    init {
        tabAdapter.setTabColor(tabColor)
        categoryScrollBar.getHorizontalScrollTabBar().setTabBarAdapter(tabAdapter)
        // The tab listener is read only here, so a listener set on feedPostAdapter later never
        // reaches the tabs.
        feedPostAdapter.getTabListener()?.let {
            tabAdapter.setListener(it)
        }
        categoryScrollBar.setOnClickViewAll {
            feedPostAdapter.getViewAllListener()?.onClick(categoryScrollBar.viewAllText)
        }
    }
}
