/*
 * Robolectric tests of the profile screen. They cover reaching another member's read-only profile
 * from the feed, reporting an unknown member id, and reloading the user's own profile when it
 * comes back to the foreground. profileOf asks ActivityNavigator to open a profile from the
 * application context. It then builds the started ProfileActivity through setup and returns the
 * controller, so tests can drive pause, stop and restart on it.
 */
package com.garlevio.android.voicestorm.profile

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        // The card at adapter position 1 must be bound before the author view on it can be tapped.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<PostView>(R.id.post_view)
            .findViewById<View>(R.id.post_creator_view).performClick()
        val intent = nextStarted(home)
        assertEquals(ProfileActivity::class.java.name, intent.component?.className)
        val profile = launch(ProfileActivity::class.java, intent)
        val screen = profile.window.decorView
        waitFor { visibleTexts(screen).containsAll(listOf("Bob Baker", "Divisions", "Engineering", "Posts", "3", "Comments", "2")) }
        // Another member's profile offers no edit action but still links to the leaderboards.
        assertFalse(visibleTexts(screen).contains("Edit profile"))
        assertTrue(visibleTexts(screen).contains("View leaderboards"))
    }

    private fun profileOf(userId: Long) = ApplicationProvider.getApplicationContext<Application>().let {
        ActivityNavigator.openProfile(it, userId)
        // setup() takes the activity through create, start, resume and visible, and returns the
        // controller, not the activity.
        Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(it).nextStartedActivity).setup()
    }

    /** One who is no member: the page says so once. */
    @Test
    fun aMissingMemberIsReportedOnce() {
        signInAs("ann", "secret1")
        profileOf(99)
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing } }
        // The pause leaves time for a second, duplicated report to show before the dialogs are
        // counted.
        Thread.sleep(500)
        waitFor { true }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    /** Back on the own profile (from the editor), it shows the record as now saved. */
    @Test
    fun theOwnProfileShowsWhatWasSavedWhenReturnedTo() {
        signInAs("ann", "secret1")
        val page = profileOf(11)
        val screen = page.get().window.decorView
        waitFor { visibleTexts(screen).containsAll(listOf("Ann Archer", "Edit profile")) }
        // The record is changed only while the screen is stopped, so the new name can only appear
        // by being read again on return.
        page.pause().stop()
        server.store.userById(11).addProperty("displayName", "Ann Archer-Lee")
        // restart, start and resume replay the order of calls Android makes when an activity comes
        // back to the front.
        page.restart().start().resume()
        waitFor { visibleTexts(screen).contains("Ann Archer-Lee") }
    }
}
