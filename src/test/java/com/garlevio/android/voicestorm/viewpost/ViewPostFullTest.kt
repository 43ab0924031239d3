package com.garlevio.android.voicestorm.viewpost

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garlevio.android.voicestorm.customviews.ExoPlayerView
import com.garlevio.dsapi.v1.type.DsApiPostMedia
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.sharepost.SharePostActivity
import com.garlevio.android.voicestorm.card
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.type.DsApiPost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** Opens the post from its card on the home feed, as a member does. */
fun openFromFeed(postId: String): ViewPostFullActivity {
    signInAs("ann", "secret1")
    val home = launch(MainActivity::class.java)
    val card = home.findViewById<RecyclerView>(R.id.feed_list)!!.card { (it.tag as? DsApiPost)?.postId == postId }
    card.findViewById<View>(R.id.post_inner_view_container).performClick()
    val intent = nextStarted(home)
    assertEquals(ViewPostFullActivity::class.java.name, intent.component?.className)
    val screen = launch(ViewPostFullActivity::class.java, intent)
    waitFor { screen.findViewById<TextView>(R.id.post_title) != null }
    return screen
}

fun ViewPostFullActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class ViewPostFullTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun storedPost(postId: String) =
        server.store.list("posts").map { it.asJsonObject }.first { it["postId"].asString == postId }

    @Test
    fun aPostShowsInFullTranslatesAndIsLiked() {
        val screen = openFromFeed("101")
        assertEquals("Quarterly results are in", screen.text(R.id.post_title))
        assertEquals("Revenue grew in every region.", screen.text(R.id.post_body))
        assertEquals("Company news", screen.text(R.id.post_categories))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.post_media_container).visibility)
        assertTrue(visibleTexts(screen.findViewById(R.id.documents_view)).contains("Results.docx"))
        waitFor { server.store.list("postViews").any { it.asJsonObject["postId"].asString == "101" } }

        // A document the app does not show itself is fetched and handed to the app for its kind.
        val documents = screen.findViewById<android.view.ViewGroup>(R.id.documents_view)
        documents.getChildAt(0).performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertTrue(opened!!.dataString!!.endsWith("/media/results.docx"))

        screen.findViewById<View>(R.id.post_translation_view).performClick()
        waitFor { screen.text(R.id.post_title) == "Les résultats trimestriels sont là" }
        assertEquals("Le chiffre d'affaires a augmenté dans toutes les régions.", screen.text(R.id.post_body))

        screen.findViewById<View>(R.id.discussion_view_like_check_box).performClick()
        waitFor { visibleTexts(screen.findViewById(R.id.post_discussion_header_view)).contains("5 likes") }
        assertTrue(storedPost("101")["likedBy"].asJsonArray.contains(server.store.list("users")[0].asJsonObject["id"]))
        screen.findViewById<View>(R.id.discussion_view_like_check_box).performClick()
        waitFor { visibleTexts(screen.findViewById(R.id.post_discussion_header_view)).contains("4 likes") }

        screen.findViewById<View>(R.id.discussion_view_share_check_box).performClick()
        val share = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(SharePostActivity::class.java.name, share.component?.className)
        assertEquals("101", share.getStringExtra("com.garlevio.android.voicestorm.PostId"))
    }

    @Test
    fun aPdfDocumentOpensInTheAppThatViewsIt() {
        val screen = openFromFeed("101")
        screen.findViewById<android.view.ViewGroup>(R.id.documents_view).getChildAt(1).performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertTrue(opened!!.dataString!!.endsWith("/media/results.pdf"))
    }

    @Test
    fun translatingAPostWithoutATranslationShowsTheServersError() {
        val screen = openFromFeed("102")
        screen.findViewById<View>(R.id.post_translation_view).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("This post has no translation"))
        assertEquals("Photos from the new office", screen.text(R.id.post_title))
    }

    @Test
    fun aGalleryOpensWithAllItsImages() {
        val screen = openFromFeed("102")
        val pager = screen.findViewById<View>(R.id.post_media_container).findViewById<ViewPager>(R.id.view_media_image_viewer)
        waitFor { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        waitFor { screen.findViewById<RecyclerView>(R.id.view_post_image_gallery_recycler)?.adapter?.itemCount == 3 }
    }

    @Test
    fun aVoteInTheQuickPollIsCounted() {
        val screen = openFromFeed("107")
        val poll = screen.findViewById<View>(R.id.post_quick_poll)
        assertEquals(View.VISIBLE, poll.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.post_title).visibility)
        assertTrue(visibleTexts(poll).containsAll(listOf("Which dish should stay on the menu?", "Curry (3)", "Lasagne (1)")))
        (poll as android.view.ViewGroup).getChildAt(1).performClick()
        waitFor { visibleTexts(poll).contains("Curry (4)") }
        assertEquals(1, server.store.list("surveyAnswers").size())
    }

    @Test
    fun aTapOnTheCategoriesOpensTheCategoryAndNothingElse() {
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.post_categories).performClick()
        var intent: Intent? = null
        waitFor { intent = shadowOf(screen).nextStartedActivity; intent != null }
        assertEquals(CategoryDetailActivity::class.java.name, intent!!.component?.className)
        assertEquals(1L, intent!!.getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aLandscapeVideoPlayingAsThePostOpensGoesFullscreenAndBackInlineWhenTurnedUpright() {
        signInAs("ann", "secret1")
        RuntimeEnvironment.setQualifiers("+land")
        val screen = launch(ViewPostFullActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ViewPostFullActivity::class.java)
            .putExtra("com.garlevio.android.voicestorm.PostId", "103").putExtra("BUNDLE_NATIVE_VIDEO_PLAYING", true))
        var started: ShadowActivity.IntentForResult? = null
        waitFor { started = shadowOf(screen).nextStartedActivityForResult; started != null }
        assertEquals(FullscreenVideoActivity::class.java.name, started!!.intent.component?.className)

        val fullscreen = Robolectric.buildActivity(FullscreenVideoActivity::class.java, started!!.intent)
        shadowOf(fullscreen.get()).setCallingActivity(screen.componentName)
        fullscreen.setup()
        RuntimeEnvironment.setQualifiers("+port")
        fullscreen.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        assertTrue(fullscreen.get().isFinishing)
        assertEquals(2, shadowOf(fullscreen.get()).resultCode)

        shadowOf(screen).receiveResult(started!!.intent, 2, null)
        val inline = screen.findViewById<View>(R.id.post_media_container).findViewById<ExoPlayerView>(R.id.view_media_native_video)
        assertEquals(View.VISIBLE, inline.visibility)
    }

    @Test
    fun aVideoPlayedToItsEndTellsThePostItEnded() {
        signInAs("ann", "secret1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenVideoActivity::class.java)
            .putExtras(FullscreenVideoActivity.buildArguments(DsApiPostMedia("http://localhost:${server.port}/media/clip.mp4", "video/mp4")))
        val screen = launch(FullscreenVideoActivity::class.java, intent)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.isFinishing }
        assertEquals(1, shadowOf(screen).resultCode)
    }
}
