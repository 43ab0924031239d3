/*
 * Checks the drawer's share lists: scheduled shares that can be shared now, moved or deleted from
 * a row's options, and shares already made. Shares are created straight through the app's API
 * client, then openFromDrawer opens the home drawer, finds the item by label and launches the
 * screen it starts. rows picks the recycler by screen title, optionsOfRow raises a row's options
 * sheet and pick taps an option in it. The server store confirms each change.
 */
package com.garlevio.android.voicestorm.share

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TimePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import api.endpoints.PostApi
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.activity.ScheduledOptionsDialogFragment
import com.garlevio.android.voicestorm.customviews.BottomSheetFragment
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.shares.SharesViewActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharesListTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Ann schedules the post to her Twitter and LinkedIn channels for the best time: one row. */
    private fun scheduleShare(postId: String) {
        // An Auto schedule for channel ids 901 and 902 and user 11, with the other arguments
        // passed as null. The request goes through the app's own client and must succeed before
        // any screen opens.
        val request = PostApi.sharePost(postId, null, null, null, null, null, null, DsApiEnums.ScheduleTypeEnum.Auto, null, listOf("901", "902"), "Read this", 11L)
        assertTrue(DsApiUtilities.isSuccess(VoiceStormApp.instance.dsApi.send<Any>(request)))
    }

    /** Opens the drawer's item with this label, as the member does, and follows it to its screen. */
    private fun openFromDrawer(label: String): SharesViewActivity {
        val home = launch(MainActivity::class.java)
        home.getBinding().drawerLayout.openDrawer(GravityCompat.START)
        val list = home.findViewById<ListView>(R.id.profile_community_option_list)!!
        var position = -1
        waitFor {
            // onDrawerSlide is called on every poll, as a slide would, until some adapter view
            // carries the label; position stays -1 while none does.
            home.onDrawerSlide(list, 0.5f)
            position = (0 until list.adapter.count).firstOrNull { (list.adapter.getView(it, null, list) as? TextView)?.text == label } ?: -1
            position >= 0
        }
        // The click passes the view, position and id the adapter gives, as a real tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        return launch(SharesViewActivity::class.java, nextStarted(home))
    }

    /**
     * One activity shows either list, and its title decides which recycler holds the rows.
     */
    private fun SharesViewActivity.rows(): RecyclerView = findViewById<RecyclerView>(if (title == "My shares") R.id.shared_post_recycler else R.id.scheduled_post_recycler)!!

    /**
     * Same sheet lookup as on the share screen: exact text among the content group's direct
     * children.
     */
    private fun SharesViewActivity.pick(option: String) {
        lateinit var view: View
        waitFor {
            val sheet = supportFragmentManager.findFragmentByTag(BottomSheetFragment.TAG)?.view?.findViewById<ViewGroup>(R.id.content)
            val found = sheet?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { v -> (v as? TextView)?.text == option } }
            if (found != null) view = found
            found != null
        }
        view.performClick()
    }

    /**
     * Waits for the row's holder to be laid out, then taps its edit control to raise the options
     * sheet.
     */
    private fun SharesViewActivity.optionsOfRow(position: Int) {
        val list = rows()
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.scheduled_edit).performClick()
    }

    /**
     * Depth-first search, children in order, for the first TimePicker; null when there is none.
     */
    private fun timePickerIn(view: View): TimePicker? = when (view) {
        is TimePicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { timePickerIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun scheduledSharesAreSharedNowMovedAndDeleted() {
        signInAs("ann", "secret1")
        scheduleShare("101")
        scheduleShare("102")
        val scheduled = openFromDrawer("Scheduled shares")
        assertEquals("Scheduled shares", scheduled.title)
        // Two scheduleShare calls give two rows, one per post, even though each names two
        // channels.
        waitFor { (scheduled.rows().adapter?.itemCount ?: 0) == 2 }
        assertTrue(visibleTexts(scheduled.rows()).contains("Quarterly results are in"))

        // Share now: the row's shares go out on both channels and leave the list.
        scheduled.optionsOfRow(0)
        scheduled.pick("Share now")
        waitFor { scheduled.rows().adapter?.itemCount == 1 }
        // Two share records for the user, one per channel, and one row gone. The store's
        // scheduledShares still holds 2 records, the other row's two channels.
        assertEquals(2, server.store.list("shares").count { it.asJsonObject["userId"].asLong == 11L })
        assertEquals(2, server.store.list("scheduledShares").size())

        // A new time, chosen in the dialog.
        val before = server.store.list("scheduledShares")[0].asJsonObject["nextShareDate"].asString
        scheduled.optionsOfRow(0)
        scheduled.pick("Change the time")
        lateinit var dialog: AlertDialog
        waitFor {
            dialog = ((scheduled.supportFragmentManager.findFragmentByTag(ScheduledOptionsDialogFragment.TAG) as? DialogFragment)?.dialog as? AlertDialog) ?: return@waitFor false
            true
        }
        // Sets hour 23 on the dialog's time picker. The wait ends once the stored next share date
        // differs from the one kept.
        timePickerIn(dialog.window!!.decorView)!!.hour = 23
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { server.store.list("scheduledShares")[0].asJsonObject["nextShareDate"].asString != before }

        // Delete: both channels' shares.
        scheduled.optionsOfRow(0)
        scheduled.pick("Delete")
        waitFor { scheduled.rows().adapter?.itemCount == 0 }
        // Deleting the last row empties both the list and the store's scheduledShares.
        assertEquals(0, server.store.list("scheduledShares").size())
    }

    @Test
    fun mySharesListsThePostsShared() {
        signInAs("ann", "secret1")
        // A Now share for post 101 on both channel ids, which still shows as a single row below.
        val request = PostApi.sharePost("101", null, null, null, null, null, null, DsApiEnums.ScheduleTypeEnum.Now, null, listOf("901", "902"), "Read this", 11L)
        assertTrue(DsApiUtilities.isSuccess(VoiceStormApp.instance.dsApi.send<Any>(request)))
        val shares = openFromDrawer("My shares")
        assertEquals("My shares", shares.title)
        waitFor { shares.rows().adapter?.itemCount == 1 }
        // The row shows the post as it was shared: the creator's comment and the post's text.
        assertEquals(listOf("Please share with your network.", "Revenue grew in every region."), visibleTexts(shares.rows()))
    }
}
