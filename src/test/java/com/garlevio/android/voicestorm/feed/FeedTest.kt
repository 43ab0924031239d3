/*
 * Checks, under Robolectric, the home feed's post cards against a server started for each test. It
 * covers paging and refresh, each kind of media opening its full screen activity, likes, sharing,
 * a single-category feed, a video that fails to load and a page that fails. Tests reach a card
 * through card(postId), which scrolls to the post whose tag holds that id. They then tap or touch
 * views on the card and launch the intent the home screen started. Server effects are read from
 * the store: mediaServed for fetched files, mediaViews for recorded plays, and the posts
 * themselves for likes.
 */
package com.garlevio.android.voicestorm.feed

import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.AlternativeDialogFragment
import com.garlevio.android.voicestorm.activity.GenericDialogFragment
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity
import com.garlevio.android.voicestorm.customviews.ExoPlayerView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.card
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.sharepost.SharePostActivity
import com.garlevio.android.voicestorm.viewpost.FullscreenImageActivity
import com.garlevio.android.voicestorm.viewpost.FullscreenVideoActivity
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPostMedia
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import session.SessionManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun home(): MainActivity {
        signInAs("ann", "secret1")
        return launch(MainActivity::class.java)
    }

    /**
     * The list is looked up again on every call, so a replaced feed fragment is found too.
     */
    private fun MainActivity.feed(): RecyclerView = findViewById(R.id.feed_list)!!

    /** The card of the post, scrolled into view. */
    private fun MainActivity.card(postId: String): PostView = feed().card { (it.tag as? DsApiPost)?.postId == postId }

    /**
     * True once the server's mediaServed list names this file, so the media itself was fetched and
     * not only shown as a placeholder.
     */
    private fun served(name: String) = server.store.list("mediaServed").any { it.asString == name }

    @Test
    fun feedShowsPostsRefreshesAndLoadsMore() {
        val home = home()
        val list = home.feed()
        waitFor { visibleTexts(list).contains("Quarterly results are in") }
        // The featured category's carousel, then the first page of ten posts.
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(visibleTexts(list).containsAll(listOf("Community", "Highlight: the award", "Bob Baker", "4 likes")))

        // Scrolling to position 10, the last of the eleven items, loads the next page: three more
        // posts, giving 14.
        list.scrollToPosition(10)
        waitFor { list.adapter!!.itemCount == 14 }

        // The new post goes straight into the server's store. Then onRefresh is called on the feed
        // fragment found by its TAG, as a pull to refresh would.
        server.store.list("posts").add(JsonParser.parseString(
            """{ "postId": "150", "communityId": 1, "title": "Just in", "postType": "Text",
                 "publishDate": "2026-12-15T09:00:00Z", "startDate": "2026-12-15T09:00:00Z" }"""))
        (home.supportFragmentManager.findFragmentByTag(FeedFragment.TAG) as FeedFragment).onRefresh()
        list.scrollToPosition(0)
        waitFor { visibleTexts(list).contains("Just in") }
        // After the refresh the list is back to the carousel and a first page of ten with the new
        // post, so the extra page loaded earlier is gone.
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun galleryImageOpensFullscreen() {
        val home = home()
        // Gallery images live in a ViewPager inside the card's media view. Its pages appear after
        // binding, hence the wait for a child.
        val pager = home.card("102").mediaView.findViewById<ViewPager>(R.id.view_media_image_viewer)!!
        waitFor { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        val intent = nextStarted(home)
        assertEquals(FullscreenImageActivity::class.java.name, intent.component?.className)
        val screen = launch(FullscreenImageActivity::class.java, intent)
        // The file is fetched after the placeholder shows.
        waitFor { screen.findViewById<android.widget.ImageView>(R.id.fullscreen_image)!!.drawable != null && served("gallery-1.png") }
    }

    @Test
    fun videoPlaysInlineThenFullscreenLoadsTheFile() {
        val home = home()
        val media = home.card("103").mediaView
        // Tapping the thumbnail brings up the inline player, which must be visible before its full
        // screen button is tapped.
        media.findViewById<View>(R.id.view_media_image)!!.performClick()
        val inline = media.findViewById<ExoPlayerView>(R.id.view_media_native_video)!!
        assertEquals(View.VISIBLE, inline.visibility)
        inline.findViewById<View>(R.id.fullscreen_enter)!!.performClick()
        val intent = nextStarted(home)
        assertEquals(FullscreenVideoActivity::class.java.name, intent.component?.className)

        val screen = launch(FullscreenVideoActivity::class.java, intent)
        val player = screen.findViewById<ExoPlayerView>(R.id.fullscreen_video)!!.exoPlayerView.player!!
        // The wait ends when the player is ready and reports the clip's 1000 ms duration. The file
        // must then be listed as served.
        waitFor { player.playbackState == Player.STATE_READY && player.duration == 1000L }
        assertTrue(served("clip.mp4"))
        // Playing to its end closes the screen; the play was recorded against the post.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.isFinishing }
        waitFor { server.store.list("mediaViews").any { it.asJsonObject["postId"].asString == "103" } }
    }

    @Test
    fun webVideoGoesFullscreenWhenItsPageAsks() {
        val home = home()
        val media = home.card("104").mediaView
        media.findViewById<View>(R.id.view_media_image)!!.performClick()
        val webView = media.findViewById<WebView>(R.id.view_media_web_video)!!
        assertEquals(View.VISIBLE, webView.visibility)
        // The web page's own full screen button: its engine hands the video's view to the app.
        val video = View(home)
        // The chrome client is reached through the web view's shadow. The empty callback does
        // nothing when the custom view is later hidden.
        shadowOf(webView).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        val intent = nextStarted(home)
        assertEquals(FullscreenWebViewActivity::class.java.name, intent.component?.className)
        // An accelerometer is added to the shadow sensor manager so the full screen activity has a
        // sensor to register for. The listener list is then checked after setup and after
        // recreation.
        val sensors = shadowOf(home.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // The activity is built through a controller so that it can be recreated below.
        val controller = Robolectric.buildActivity(FullscreenWebViewActivity::class.java, intent).setup()
        // The exact view handed to onShowCustomView must be the first child of the full screen
        // root.
        assertEquals(video, controller.get().findViewById<android.view.ViewGroup>(R.id.full_screen_web_view_root)!!.getChildAt(0))
        assertTrue(sensors.listeners.isNotEmpty())
        // Recreated, the screen no longer has the video's view and closes; the device's turns are no longer watched.
        controller.recreate()
        assertTrue(controller.get().isFinishing)
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun twoFingersOnAnImageOpenZoom() {
        val home = home()
        val image = home.card("101").mediaView.findViewById<View>(R.id.view_media_image)!!
        val time = SystemClock.uptimeMillis()
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 10f + it * 50; y = 10f } }
        // The second event's action combines POINTER_DOWN with pointer index 1 shifted by
        // ACTION_POINTER_INDEX_SHIFT, and its pointer count is 2. The image therefore sees two
        // fingers, 50 px apart, with no move events.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        val intent = nextStarted(home)
        assertEquals(PinchToZoomActivity::class.java.name, intent.component?.className)
        // The zoom screen receives the image's URI, which must contain the results media path.
        assertTrue(intent.getStringExtra("com.garlevio.android.voicestorm.ImageUri")!!.contains("/media/results"))
        // Launching from this intent checks that the zoom screen starts with the URI it was given.
        launch(PinchToZoomActivity::class.java, intent)
    }

    @Test
    fun aVideoThatCannotBeLoadedShowsAnAlertThatClosesThePlayer() {
        signInAs("ann", "secret1")
        // The video screen is launched directly, with media at a path on the test server whose
        // load is meant to fail.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenVideoActivity::class.java)
            .putExtras(FullscreenVideoActivity.buildArguments(DsApiPostMedia("http://localhost:${server.port}/media/gone.mp4", "video/mp4")))
        val screen = launch(FullscreenVideoActivity::class.java, intent)
        var alert: AlertDialog? = null
        waitFor {
            // Each check moves the looper forward 100 ms so the player's failure can arrive. The
            // alert is the dialog of the fragment with AlternativeDialogFragment.TAG, and stays
            // null until that fragment exists and is showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            alert = (screen.supportFragmentManager.findFragmentByTag(AlternativeDialogFragment.TAG) as DialogFragment?)?.dialog as AlertDialog?
            alert?.isShowing == true
        }
        // The alert's positive button must close the player screen.
        alert!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.isFinishing }
    }

    @Test
    fun aCardsSharePanelOpensTheShareScreen() {
        val home = home()
        val panel = home.card("101").findViewById<View>(R.id.post_share_view)
        assertEquals(View.VISIBLE, panel.visibility)
        panel.performClick()
        // The share screen is started for a result, so its intent is read through the shadow's
        // nextStartedActivityForResult.
        val share = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(SharePostActivity::class.java.name, share.component?.className)
        assertEquals("101", share.getStringExtra("com.garlevio.android.voicestorm.PostId"))
    }

    @Test
    fun likeOnACardLikesThePostThere() {
        val home = home()
        val card = home.card("102")
        // The like check box works in place: the card's header must show 2 likes, and no activity
        // may be started.
        card.findViewById<View>(R.id.discussion_view_like_check_box).performClick()
        waitFor { visibleTexts(card.findViewById(R.id.post_discussion_header_view)).contains("2 likes") }
        assertNull(shadowOf(home).nextStartedActivity)
        // The server's record of post 102 must hold user id 11 in its likedBy array.
        val post = server.store.list("posts").map { it.asJsonObject }.first { it["postId"].asString == "102" }
        assertTrue(post["likedBy"].asJsonArray.contains(com.google.gson.JsonPrimitive(11)))
    }

    @Test
    fun aCategoryFeedShowsOnlyThatCategory() {
        val home = home()
        // The home container's fragment is replaced by a feed for category 3 and committed at
        // once, so feed() finds the new list right away.
        home.supportFragmentManager.beginTransaction().replace(R.id.container, FeedFragment.newInstance(3)).commitNow()
        val list = home.feed()
        // The count of two is the category's two posts. The second one's text only shows after
        // scrolling to position 1.
        waitFor { list.adapter?.itemCount == 2 }
        assertTrue(visibleTexts(list).contains("Highlight: the award"))
        list.scrollToPosition(1)
        waitFor { visibleTexts(list).contains("Highlight: the new plant") }
    }

    @Test
    fun aFailedPageShowsAnAlertOverTheFeed() {
        val home = home()
        val list = home.feed()
        waitFor { list.adapter!!.itemCount == 11 }
        // Revoking the session's token on the server makes the next page request fail.
        server.store.revokeToken(SessionManager.getInstance().authToken)
        // Position 10 is the last of the first eleven items, so scrolling there asks for the next
        // page.
        list.scrollToPosition(10)
        var alert: GenericDialogFragment? = null
        waitFor {
            // The alert is the GenericDialogFragment found by its tag, and the wait ends when its
            // dialog is showing.
            alert = home.supportFragmentManager.findFragmentByTag(GenericDialogFragment.FRAGMENT_TAG) as GenericDialogFragment?
            alert?.dialog?.isShowing == true
        }
        assertTrue(visibleTexts(alert!!.dialog!!.window!!.decorView).contains("The posts could not be loaded."))
        // The cards stay; a later bind of the last card may ask for the page again.
        assertEquals(10, (list.adapter as FeedPostAdapter).postCount)
    }
}
