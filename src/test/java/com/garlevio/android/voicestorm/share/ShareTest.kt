/*
 * Follows a post from the home feed into the share screen and checks each way out: shared at once,
 * scheduled, limited to one channel, handed to other apps, copied as a link, or sent to Instagram.
 * shareScreenFromFeed signs in, opens the share screen for the feed card at adapter position 1 and
 * waits for its share button. pick then taps an option in the bottom sheet that the share button
 * raises. Outcomes are read from the stub store through shares and from the result intent the
 * screen sets before finishing.
 */
package com.garlevio.android.voicestorm.share

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.channel.ChannelsActivity
import com.garlevio.android.voicestorm.activity.ScheduledOptionsDialogFragment
import com.garlevio.android.voicestorm.customviews.BottomSheetFragment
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
import org.robolectric.Shadows.shadowOf
import stubs.mediastore.DevicePictures

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** From the home feed: the first card's share button opens the share screen for its post. */
    private fun shareScreenFromFeed(): SharePostActivity {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)
        // Position 1 holds post 101, as the next assertion checks; its holder exists only once the
        // feed has loaded and laid it out.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<PostView>(R.id.post_view)
        assertEquals("101", (card.tag as DsApiPost).postId)
        // The card's share control is a check box view; its click starts the share activity, whose
        // intent is then launched.
        card.findViewById<View>(R.id.discussion_view_share_check_box).performClick()
        val intent = nextStarted(home)
        val share = launch(SharePostActivity::class.java, intent)
        waitFor { share.findViewById<View>(R.id.share_button) != null }
        return share
    }

    /** Taps the option with this text in the bottom sheet on show. */
    private fun SharePostActivity.pick(option: String) {
        // lateinit because the view is assigned inside the polling lambda, in the same pass that
        // ends the wait.
        lateinit var view: View
        waitFor {
            // Each step is null-safe because the sheet, its view or its content may not exist yet.
            // The option is matched by exact text among the content group's direct children only.
            val sheet = supportFragmentManager.findFragmentByTag(BottomSheetFragment.TAG)?.view?.findViewById<ViewGroup>(R.id.content)
            val found = sheet?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { v -> (v as? TextView)?.text == option } }
            if (found != null) view = found
            found != null
        }
        view.performClick()
    }

    /**
     * Records in the named store list for post 101 and user 11; both the immediate and the
     * scheduled checks use it.
     */
    private fun shares(list: String) = server.store.list(list).map { it.asJsonObject }.filter { it["postId"].asString == "101" && it["userId"].asLong == 11L }

    @Test
    fun sharesAPostFromTheFeedNowAndAtAChosenTime() {
        val share = shareScreenFromFeed()
        assertTrue(visibleTexts(share.window.decorView).containsAll(listOf("Twitter", "LinkedIn", "Facebook")))
        share.findViewById<View>(R.id.share_button).performClick()
        // Share now finishes the screen after posting, leaving one record per channel.
        share.pick("Share now")
        waitFor { share.isFinishing }
        // One share a channel, each group with its own text.
        assertEquals(setOf("Twitter", "LinkedIn", "Facebook"), shares("shares").map { it["provider"].asString }.toSet())
        // The result intent carries the message the screen hands back to its caller.
        assertEquals("Shared", shadowOf(share).resultIntent.getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE"))

        // A second share screen for the same post, this time scheduled. shares reads only
        // scheduledShares here, so the earlier immediate records do not count.
        val again = shareScreenFromFeed()
        again.findViewById<View>(R.id.share_button).performClick()
        again.pick("Choose a time")
        lateinit var dialog: AlertDialog
        waitFor {
            // The dialog fragment may not be added yet or may not have built its dialog; the elvis
            // return keeps polling until an AlertDialog is there.
            dialog = ((again.supportFragmentManager.findFragmentByTag(ScheduledOptionsDialogFragment.TAG) as? DialogFragment)?.dialog as? AlertDialog) ?: return@waitFor false
            true
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { again.isFinishing }
        // Accepting the dialog's preset time makes three scheduled records, one per channel.
        assertEquals(3, shares("scheduledShares").size)
        assertTrue(shadowOf(again).resultIntent.getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE")!!.startsWith("Scheduled for"))
    }

    /** The channel picker, from the share screen's channel list: the share goes to the one channel left checked. */
    @Test
    fun theChannelPickerLimitsAShareToTheChosenChannel() {
        val share = shareScreenFromFeed()
        val channels = share.findViewById<ViewGroup>(R.id.share_channels_list)
        // The last child of the channel list opens the channel picker, started for a result.
        channels.getChildAt(channels.childCount - 1).performClick()
        val request = shadowOf(share).nextStartedActivityForResult
        assertEquals(ChannelsActivity::class.java.name, request.intent.component?.className)
        val picker = launch(ChannelsActivity::class.java, request.intent)
        // The lookup is deferred to its first read inside waitFor.
        val list = lazy { picker.findViewById<ViewGroup>(R.id.channels_list) }
        // Three rows, one per channel. Every row except the one showing Twitter is tapped, leaving
        // only that channel checked.
        waitFor { list.value?.childCount == 3 }
        for (i in 0 until 3) {
            val row = list.value.getChildAt(i)
            // Its name beside its icon, not over it.
            assertTrue((row.findViewById<View>(R.id.channel_name).parent as View).left >= (row as ViewGroup).getChildAt(0).right)
            if (visibleTexts(row).first() != "Twitter") row.performClick()
        }
        // The second child of the select-all bar is the save control.
        picker.findViewById<ViewGroup>(R.id.channels_select_all).getChildAt(1).performClick() // Save
        waitFor { picker.isFinishing }
        // Saving writes the first user record's default channel ids, and only 901 must remain.
        assertEquals(listOf(901L), server.store.list("users")[0].asJsonObject["defaultSharingChannelIds"].asJsonArray.map { it.asLong })
        // The picker's result is handed back, after which the share screen's list shows only the
        // kept channel among the three names.
        shadowOf(share).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf("Twitter"), visibleTexts(channels).filter { it in listOf("Twitter", "LinkedIn", "Facebook") })

        share.findViewById<View>(R.id.share_button).performClick()
        share.pick("Share now")
        waitFor { share.isFinishing }
        // Sharing now then makes a single record, for that channel.
        assertEquals(listOf("Twitter"), shares("shares").map { it["provider"].asString })
    }

    /** More: the share-more screen over the share screen hands the member's text and the post's link to the device's apps. */
    @Test
    fun sharesMoreWithTheDevicesApps() {
        val share = shareScreenFromFeed()
        share.findViewById<View>(R.id.share_other_options_more).performClick()
        lateinit var text: EditText
        // The share-more panel appears inside the share screen rather than as a new activity, and
        // the post's text shows two levels above the text field.
        waitFor { share.findViewById<EditText>(R.id.share_more_text)?.also { text = it } != null }
        assertTrue(visibleTexts(text.parent.parent as View).contains("Revenue grew in every region."))
        text.setText("Look at this")
        share.findViewById<View>(R.id.share_more_send).performClick()
        var chooser: Intent? = null
        // Sending starts a chooser. The text rides on the inner intent under EXTRA_INTENT: the
        // member's words, a space, then a link containing /media/s.
        waitFor { chooser = shadowOf(share).nextStartedActivity; chooser != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(sent.startsWith("Look at this ") && sent.contains("/media/s"))
    }

    @Test
    fun copiesThePostsLink() {
        val share = shareScreenFromFeed()
        share.findViewById<View>(R.id.share_other_options_copy_link).performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the link on the system clipboard and creates exactly one short URL record
        // in the store.
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.contains("/media/s") == true }
        assertEquals(1, server.store.list("shortUrls").size())
    }

    /** Instagram, where the community offers it for the post: "Share as post" hands Instagram the post's picture, saved on the device. */
    @Test
    fun sharesThePostsPictureAsAnInstagramPost() {
        // Installs the media store stub before the share screen opens.
        DevicePictures.install()
        // Edits the stub store before the screen loads it: the first community gets an Instagram
        // sharing option, and post 101 is marked with that provider.
        val option = com.google.gson.JsonParser.parseString("""{ "channelType": "InstagramNative", "displayName": "Instagram" }""")
        server.store.list("communities")[0].asJsonObject["settings"].asJsonObject.add("otherSharingOptions", com.google.gson.JsonArray().apply { add(option) })
        server.store.list("posts").map { it.asJsonObject }.first { it["postId"].asString == "101" }.addProperty("provider", "Instagram")
        val share = shareScreenFromFeed()
        share.findViewById<View>(R.id.share_other_options_instagram).performClick()
        lateinit var post: View
        // The Instagram sheet is found by its tag. Its share-as-post row exists only once the
        // fragment's view has been created.
        waitFor { share.supportFragmentManager.findFragmentByTag("InstagramBottomSheetDialogFragment")?.view?.findViewById<View>(R.id.share_as_post)?.also { post = it } != null }
        post.performClick()
        var instagram: Intent? = null
        waitFor { instagram = shadowOf(share).nextStartedActivity; instagram != null }
        // The started intent uses Instagram's add-to-feed action, and its stream extra must open
        // to non-empty bytes through the content resolver.
        assertEquals("com.instagram.share.ADD_TO_FEED", instagram!!.action)
        val picture = instagram!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(share.contentResolver.openInputStream(picture)!!.readBytes().isNotEmpty())
    }
}
