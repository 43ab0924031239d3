/*
 * Checks, under Robolectric, the top of the home feed. Adapter position 0 holds a bar for writing
 * a post, and position 1 holds the category tab bar. The first test, signed in as a member allowed
 * to submit, follows the bar to the submit screen. It then follows a tab into the category screen,
 * checking each started intent and then that screen's own header and back button. The second test
 * signs in as a member without that permission and finds no avatar in the first item.
 */
package com.garlevio.android.voicestorm.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.submit.SubmitPostActivity
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.feed.ui.CategoryScrollBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedHeaderTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Bob may submit posts and follows Community: the bar to write a post, then the category tabs, an unread one with a dot. */
    @Test
    fun aMemberWhoMaySubmitWritesAPostFromTheTopOfTheFeed() {
        signInAs("bob", "secret2")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)!!
        // Once the tab bar is bound at position 1, the bar at position 0 is read without a further
        // wait.
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemView is CategoryScrollBar }
        val bar = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The bar's avatar shows the signed-in member's initials.
        assertEquals("BB", bar.findViewById<AvatarTextView>(R.id.avatar).text.toString())
        bar.performClick()
        assertEquals(SubmitPostActivity::class.java.name, nextStarted(home).component?.className)

        val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView as CategoryScrollBar
        assertTrue(visibleTexts(tabs).containsAll(listOf("Community", "View all")))
        // tab is a function, so every call finds the tab again in case the click rebuilds the bar.
        // Index 2 of compoundDrawablesRelative is the end drawable: the unread dot, present before
        // the tap and gone after it.
        val tab = { ArrayList<View>().also { tabs.findViewsWithText(it, "Community", View.FIND_VIEWS_WITH_TEXT) }.first() as TextView }
        assertTrue(tab().compoundDrawablesRelative[2] != null)
        tab().performClick()
        assertTrue(tab().compoundDrawablesRelative[2] == null)
        val detail = nextStarted(home)
        assertEquals(CategoryDetailActivity::class.java.name, detail.component?.className)
        // The intent must carry category 3 under the CategoryId extra. The default of 0 makes a
        // missing extra fail the check.
        assertEquals(3L, detail.getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0))
        // The category's card heads its posts; its back button leaves.
        val screen = launch(CategoryDetailActivity::class.java, detail)
        val feed = screen.findViewById<RecyclerView>(R.id.feed_list)!!
        // The first visible text being the category's name shows that its card sits above the
        // posts. The absent action bar leaves that card as the screen's only header.
        waitFor { visibleTexts(feed).contains("Highlight: the award") && visibleTexts(feed).first() == "Community" }
        assertTrue(screen.supportActionBar == null)
        feed.findViewById<View>(R.id.category_card_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMemberWhoMayNotSubmitHasNoBar() {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)!!
        // Waiting for more than one item makes sure the feed has loaded before position 0 is
        // inspected.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // With no avatar view at position 0, the submit bar is absent for this member.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.avatar) == null)
    }
}
