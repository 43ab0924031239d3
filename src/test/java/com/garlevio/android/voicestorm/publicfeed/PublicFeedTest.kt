/*
 * Robolectric tests of the public feed that is reached before sign-in. They cover finding a
 * community by its code in the login flow, reading its public posts and polls, opening a post in
 * full, following quick links, and the path back to sign-in. publicFeed drives the login screen's
 * navigation graph step by step, waiting on the NavController's current destination after each
 * tap. It then launches the activity that the browse button starts. No test signs in, so the
 * session stays logged out throughout, which the first test checks.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dscore.ui.components.TextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class PublicFeedTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Reads the destination from the navigation host in fragment_container; it is null while no
     * destination is set.
     */
    private fun LoginActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.currentDestination?.id

    /** From the launcher, finds the community by its code and opens its public posts. */
    private fun publicFeed(code: String): PublicFeedActivity {
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java)))
        login.findViewById<View>(R.id.login_find_by_code_button).performClick()
        // A tap only starts a navigation; waiting on the destination id keeps the next
        // findViewById from reading the previous page.
        waitFor { login.destination() == R.id.loginFindByCode }
        login.findViewById<TextInput>(R.id.login_find_input).text = code
        login.findViewById<View>(R.id.login_find_continue).performClick()
        waitFor { login.destination() == R.id.loginChooseMethod }
        // On the choose-method page the secondary button is the browse choice, as the next
        // assertion checks.
        val browse = login.findViewById<View>(R.id.login_secondary_button)!!
        assertTrue(visibleTexts(browse).contains("Browse public posts"))
        browse.performClick()
        return launch(PublicFeedActivity::class.java, nextStarted(login))
    }

    @Test
    fun publicPostsShowBeforeSignInAndSignInOpensTheSignInPages() {
        val feed = publicFeed("acme")
        val list = feed.findViewById<RecyclerView>(R.id.public_feed_list)!!
        waitFor { visibleTexts(list).contains("Quarterly results are in") }
        // Only the community's public posts, newest first: posts 101, 104 and 107 of the seed.
        assertEquals(3, list.adapter!!.itemCount)
        // Scrolling binds position 1, so its title becomes visible and its view holder can be
        // found below.
        list.scrollToPosition(1)
        waitFor { visibleTexts(list).contains("Launch day") }
        assertFalse(SessionManager.getInstance().isLoggedIn)

        // A tap on a card opens the post in full, read from the server by id.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.post_inner_view_container).performClick()
        val open = nextStarted(feed)
        assertEquals(PublicPostFullActivity::class.java.name, open.component?.className)
        val post = launch(PublicPostFullActivity::class.java, open)
        waitFor { post.findViewById<TextView>(R.id.post_title) != null }
        assertEquals("Launch day", post.findViewById<TextView>(R.id.post_title).text.toString())
        // Without a session the discussion header is hidden.
        assertEquals(View.GONE, post.findViewById<View>(R.id.post_discussion_header_view).visibility)
        // A post that is not public does not open before sign-in.
        val extras = Bundle().apply { putString("com.garlevio.android.voicestorm.PostId", "102") }
        val closed = launch(PublicPostFullActivity::class.java, ActivityNavigator.intentFor(feed, ActivityNavigator.ActivityDestination.PublicPostFull, extras))
        waitFor { visibleTexts(closed.window.decorView).contains("This post could not be loaded.") }

        feed.findViewById<View>(R.id.sign_in_button).performClick()
        val signIn = nextStarted(feed)
        assertEquals(LoginActivity::class.java.name, signIn.component?.className)
        // The community found by code is passed on as SphereId, and the login screen then opens at
        // choose-method, as the wait below checks.
        assertEquals(1L, signIn.getLongExtra("com.garlevio.android.voicestorm.SphereId", 0))
        val login = launch(LoginActivity::class.java, signIn)
        waitFor { login.destination() == R.id.loginChooseMethod }
    }

    @Test
    fun aPollCardShowsItsQuestionAndAPostWithoutAnAuthorOpens() {
        val feed = publicFeed("acme")
        val list = feed.findViewById<RecyclerView>(R.id.public_feed_list)!!
        waitFor { list.adapter!!.itemCount == 3 }
        list.scrollToPosition(2)
        waitFor { visibleTexts(list).contains("Which dish should stay on the menu?") }
        // The poll card shows each answer with its vote count in parentheses.
        assertTrue(visibleTexts(list).contains("Curry (3)"))

        // A card's document asks the reader to sign in.
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A document on a public card does not open; tapping it starts the sign-in screen.
        card.findViewById<ViewGroup>(R.id.documents_view).getChildAt(0).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(feed).component?.className)

        // Post 101 has no author in the seed; it opens, translates and opens its category as a member's post.
        card.findViewById<View>(R.id.post_inner_view_container).performClick()
        val post = launch(PublicPostFullActivity::class.java, nextStarted(feed))
        waitFor { post.findViewById<TextView>(R.id.post_title) != null }
        assertEquals("Quarterly results are in", post.findViewById<TextView>(R.id.post_title).text.toString())
        // Translation replaces the title in place, so the wait compares the text rather than
        // checking that the view exists.
        post.findViewById<View>(R.id.post_translation_view).performClick()
        waitFor { post.findViewById<TextView>(R.id.post_title).text.toString() == "Les résultats trimestriels sont là" }
        post.findViewById<View>(R.id.post_categories).performClick()
        var category: Intent? = null
        // Assigns inside the condition so the intent is kept once it appears; it is a var because
        // the lambda writes to it.
        waitFor { category = nextStarted(post); category != null }
        assertEquals(CategoryDetailActivity::class.java.name, category!!.component?.className)
    }

    @Test
    fun aQuickLinkOfTheCommunityPageOpensItsAddress() {
        val feed = publicFeed("acme")
        val links = feed.findViewById<View>(R.id.quick_link_view)!!
        waitFor { visibleTexts(links).contains("Acme careers") }
        links.findViewById<ViewGroup>(R.id.quick_links_parent).getChildAt(0).performClick()
        val open = nextStarted(feed)
        assertEquals(Intent.ACTION_VIEW, open.action)
        // A quick link leaves the app with a view intent on its address.
        assertEquals("http://localhost/acme-careers", open.dataString)
    }

    @Test
    fun aCommunityClosedToAnonymousReadersOffersNoPublicPosts() {
        // Same steps as publicFeed, stopping at choose-method because the browse choice is not
        // offered here.
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java)))
        login.findViewById<View>(R.id.login_find_by_code_button).performClick()
        waitFor { login.destination() == R.id.loginFindByCode }
        login.findViewById<TextInput>(R.id.login_find_input).text = "globex"
        login.findViewById<View>(R.id.login_find_continue).performClick()
        waitFor { login.destination() == R.id.loginChooseMethod }
        assertFalse(visibleTexts(login.window.decorView).contains("Browse public posts"))

        // Opened all the same, its feed says the posts could not be loaded.
        val intent = ActivityNavigator.intentFor(ApplicationProvider.getApplicationContext(), ActivityNavigator.ActivityDestination.PublicFeed)
        // Launched straight from the destination intent; the refusal is expected as a dialog whose
        // text is read through the platform message id.
        launch(PublicFeedActivity::class.java, intent)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Sign in to see this community's posts", message.text.toString())
    }
}
