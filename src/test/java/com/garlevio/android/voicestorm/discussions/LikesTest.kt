/*
 * Checks, under Robolectric, that tapping a count on post 101 brings up the list of members behind
 * it. A new server is started for each test and stopped afterwards. Each test follows the same
 * steps: open the post from the feed, tap a count view, wait until the like_list view has the
 * expected number of rows, then compare its visible texts. The share count's list is read from the
 * same like_list id as the like count's list, and the comment test first opens the comments to
 * find the one comment it needs.
 */
package com.garlevio.android.voicestorm.discussions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.profile.ProfileActivity
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.viewpost.openFromFeed
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen tall enough for the whole discussion. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LikesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, and stop()
     * shuts it down after each test.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** A post's "4 likes" lists who liked it, a name there opens that member's profile; "1 share" lists who shared it. */
    @Test
    fun aPostsCountsListWhoLikedAndSharedIt() {
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.like_count_text).performClick()
        lateinit var list: ViewGroup
        // The lookup runs again inside the condition because like_list may not exist when waiting
        // starts. Once it is found it is kept in list for the assertions below, and the wait ends
        // only at exactly four rows.
        waitFor { screen.findViewById<ViewGroup>(R.id.like_list)?.also { list = it }?.childCount == 4 }
        assertEquals(listOf("Bob Baker", "Cal Cole", "Cara Cole", "Dee Dunn"), visibleTexts(list))
        // The first row is tapped, and the next started intent must name ProfileActivity.
        list.getChildAt(0).performClick()
        assertEquals(ProfileActivity::class.java.name, nextStarted(screen).component?.className)

        // Back is pressed before the share count is tapped, and like_list is looked up again
        // instead of reusing list, so the single row checked is the share list's.
        screen.onBackPressedDispatcher.onBackPressed()
        screen.findViewById<View>(R.id.share_count_text).performClick()
        waitFor { screen.findViewById<ViewGroup>(R.id.like_list)?.childCount == 1 }
        assertEquals(listOf("Bob Baker"), visibleTexts(screen.findViewById<ViewGroup>(R.id.like_list)))
    }

    /** A comment's like count, under the post's comments, lists who liked that comment. */
    @Test
    fun aCommentsLikeCountListsWhoLikedIt() {
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.comment_count_text).performClick()
        val comments = lazy { screen.findViewById<RecyclerView>(R.id.comments_list)!! }
        var row: View? = null
        waitFor {
            // The row is picked by its joined texts containing the comment text, not by position.
            // RecyclerView only has children for bound rows, so the search repeats until that
            // comment's row has been laid out.
            row = (0 until comments.value.childCount).map(comments.value::getChildAt).firstOrNull { "Great results" in visibleTexts(it).joinToString() }
            row != null
        }
        // The tap goes to the like count row inside that comment's own view, so the list shown
        // belongs to that comment and not to the post.
        row!!.findViewById<View>(R.id.comment_like_count_row).performClick()
        waitFor { screen.findViewById<ViewGroup>(R.id.like_list)?.childCount == 1 }
        assertEquals(listOf("Bob Baker"), visibleTexts(screen.findViewById<ViewGroup>(R.id.like_list)))
    }
}
