package com.garlevio.android.voicestorm.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Ann taps the author of a post on the feed: Bob's profile, with his fields and posts, and no editor. */
    @Test
    fun aPostsAuthorOpensTheAuthorsProfile() {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<PostView>(R.id.post_view)
            .findViewById<View>(R.id.post_creator_view).performClick()
        val intent = nextStarted(home)
        assertEquals(ProfileActivity::class.java.name, intent.component?.className)
        val profile = launch(ProfileActivity::class.java, intent)
        val screen = profile.window.decorView
        waitFor { visibleTexts(screen).containsAll(listOf("Bob Baker", "Divisions", "Engineering", "Posts", "3", "Comments", "2")) }
        assertFalse(visibleTexts(screen).contains("Edit profile"))
        assertTrue(visibleTexts(screen).contains("View leaderboards"))
    }
}
