package com.garlevio.android.voicestorm.share

import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.sharepost.SharePostActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.type.DsApiPost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** From the home feed: the first card's share button opens the share screen for its post. */
    private fun shareScreenFromFeed(): SharePostActivity {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<PostView>(R.id.post_view)
        assertEquals("101", (card.tag as DsApiPost).postId)
        card.findViewById<android.view.View>(R.id.discussion_view_share_check_box).performClick()
        val intent = nextStarted(home)
        val share = launch(SharePostActivity::class.java, intent)
        waitFor { share.findViewById<android.view.View>(R.id.share_button) != null }
        return share
    }

    @Test
    fun sharesAPostFromTheFeedNow() {
        val share = shareScreenFromFeed()
        assertTrue(visibleTexts(share.window.decorView).containsAll(listOf("Twitter", "LinkedIn", "Facebook")))
        share.findViewById<android.view.View>(R.id.share_button).performClick()
        waitFor { share.supportFragmentManager.fragments.any { it.view?.let { v -> visibleTexts(v).contains("Share now") } == true } }
    }
}
