/*
 * Walks a manager through composing and sending broadcasts against the stub server. compose signs
 * in, opens ManagerBroadcastActivity, taps "New broadcast" and launches the compose intent it
 * starts. It then fills the headline and body, runs an optional block, presses send and waits for
 * the divisions view to list two check boxes. Each test picks divisions and members, moves on with
 * the next menu item to the channel page, sends, answers the dialogs with press and reads the
 * stored broadcast back from server.store by headline.
 */
package com.garlevio.android.voicestorm.broadcast

import android.content.DialogInterface
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.customviews.DivisionsView
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.type.DsApiPost
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BroadcastComposeTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun compose(headline: String, before: BroadcastComposeActivity.() -> Unit = {}): BroadcastComposeActivity {
        signInAs("ann", "secret1")
        val list = launch(ManagerBroadcastActivity::class.java)
        // The first TextView whose text is exactly "New broadcast" in the flattened tree gets the
        // click.
        list.findViewById<View>(android.R.id.content)!!.let { all(it) }.first { it is TextView && it.text == "New broadcast" }.performClick()
        var compose: android.content.Intent? = null
        waitFor { shadowOf(list).nextStartedActivity?.also { compose = it } != null }
        val activity = launch(BroadcastComposeActivity::class.java, compose)
        activity.findViewById<EditText>(R.id.broadcast_compose_title).setText(headline)
        activity.findViewById<EditText>(R.id.broadcast_compose_body).setText("Bring your own lunch.")
        // Runs on the compose screen after the text is filled and before send, so tests can set
        // more fields.
        activity.before()
        activity.findViewById<ImageButton>(R.id.broadcast_compose_send).performClick()
        // The tests rely on two division check boxes being present before they go on.
        waitFor { activity.divisions()?.childCount == 2 }
        return activity
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun BroadcastComposeActivity.divisions(): DivisionsView? = findViewById(R.id.broadcast_select_divisions_view)

    private fun BroadcastComposeActivity.box(name: String): CheckBox =
        (0 until divisions()!!.childCount).map { divisions()!!.getChildAt(it) as CheckBox }.first { it.text == name }

    private fun BroadcastComposeActivity.texts() = visibleTexts(window.decorView)

    /** Waits for the dialog with this text and presses one of its buttons. */
    private fun press(text: String, which: Int) {
        // Matches only a showing dialog with a visible text starting with the prefix, so each call
        // waits for the dialog it expects.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && visibleTexts(it.window!!.decorView).any { t -> t.startsWith(text) } } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    private fun sent(headline: String): JsonObject? =
        server.store.list("broadcasts").map { it.asJsonObject }.firstOrNull { it.get("headline").asString == headline }

    @Test
    fun managerSendsToADivisionAndReturnsHome() {
        val activity = compose("Canteen closed Friday")
        activity.box("Engineering").isChecked = true
        // Checking a box updates the divisions summary text at once.
        assertTrue(activity.texts().contains("Divisions: Engineering"))
        // The control is found by position, as the last child of the divisions view's grandparent,
        // so a layout change here breaks the test.
        activity.findViewById<View>(R.id.broadcast_select_divisions_view).let { (it.parent.parent as ViewGroup).run { getChildAt(childCount - 1) } }.performClick()
        waitFor { activity.texts().contains("Members of 1 division") }
        val search = activity.findViewById<EditText>(R.id.search_recipients_groups)
        search.setText("zz")
        // A search matching nobody shows the empty message.
        waitFor { activity.texts().contains("No members match.") }
        search.setText("bo")
        waitFor { activity.texts().contains("Bob Baker") }
        all(activity.window.decorView).first { it is TextView && it.text == "Bob Baker" }.performClick()
        // Tapping the member updates the chosen count.
        assertTrue(activity.texts().contains("1 member chosen"))
        shadowOf(activity).clickMenuItem(R.string.broadcast_compose_next)
        waitFor { activity.texts().contains("Mobile notification") }

        shadowOf(activity).clickMenuItem(R.id.menu_broadcast_select_channels_send)
        // The confirmation counts recipients: one chosen member gives "1 recipient".
        press("It goes to 1 recipient.", DialogInterface.BUTTON_POSITIVE)
        press("Your broadcast was sent.", DialogInterface.BUTTON_POSITIVE)
        var home: android.content.Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { home = it } != null }
        assertEquals(MainActivity::class.java.name, home!!.component!!.className)

        val broadcast = sent("Canteen closed Friday")!!
        // The ids are kept as JSON arrays, so toString gives the compact form.
        assertEquals("[602]", broadcast.get("divisionIds").toString())
        assertEquals("[12]", broadcast.get("recipientIds").toString())
        // Sent at once, so a notification with the headline already exists.
        assertTrue(server.store.list("notifications").any { it.asJsonObject.get("title").asString == "Canteen closed Friday" })
    }

    @Test
    fun anUrgentBroadcastCarriesItsPostAndSpokenWords() {
        var postId: String? = null
        val activity = compose("Fire drill") {
            // "Fire drill" has 10 characters against a limit of 100.
            assertEquals("10/100", findViewById<TextView>(R.id.broadcast_compose_title_counter).text.toString())
            findViewById<View>(R.id.broadcast_compose_mic).performClick()
            val speech = shadowOf(this).nextStartedActivityForResult.intent
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
            // The recognizer's first result is fed back as if the user had spoken it.
            shadowOf(this).receiveResult(speech, android.app.Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Meet at the gate.")))
            findViewById<View>(R.id.broadcast_compose_attach).performClick()
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val posts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // The first post in the picker is kept so the stored broadcast can be checked against
            // it.
            postId = (posts.adapter.getItem(0) as DsApiPost).postId
            // The item view comes from the adapter itself, so the click selects position 0.
            posts.performItemClick(posts.adapter.getView(0, null, posts), 0, 0)
            assertTrue(texts().any { it.startsWith("Attached post: ") })
            findViewById<CompoundButton>(R.id.broadcast_compose_urgent).isChecked = true
        }
        activity.box("Engineering").isChecked = true
        shadowOf(activity).clickMenuItem(R.string.broadcast_compose_next)
        waitFor { activity.texts().contains("Members of 1 division") }
        activity.findViewById<View>(R.id.select_all_members).performClick()
        waitFor { activity.texts().contains("Mobile notification") }
        shadowOf(activity).clickMenuItem(R.id.menu_broadcast_select_channels_send)
        // An urgent broadcast goes out now: no schedule is offered.
        press("It goes to the members of 1 division.", DialogInterface.BUTTON_POSITIVE)
        press("Your broadcast was sent.", DialogInterface.BUTTON_POSITIVE)

        val broadcast = sent("Fire drill")!!
        assertEquals("Urgent", broadcast.get("priority").asString)
        assertEquals(postId, broadcast.get("postId").asString)
        // Body and spoken text are joined with one space: "Bring your own lunch." plus "Meet at
        // the gate.".
        assertEquals("Bring your own lunch. Meet at the gate.", broadcast.get("customMessage").asString)
    }

    @Test
    fun nextFromTheMenuWithNothingCheckedSchedulesToAllDivisions() {
        val activity = compose("Quarterly results")
        activity.box("Sales").isChecked = true
        // Checking then unchecking leaves no division selected.
        activity.box("Sales").isChecked = false
        shadowOf(activity).clickMenuItem(R.string.broadcast_compose_next)
        // With nothing checked, the next step covers both divisions.
        waitFor { activity.texts().contains("Members of 2 divisions") }
        activity.findViewById<View>(R.id.select_all_members).performClick()
        waitFor { activity.texts().contains("Mobile notification") }

        shadowOf(activity).clickMenuItem(R.id.menu_broadcast_select_channels_send)
        // The neutral button leads to scheduling instead of sending at once.
        press("It goes to the members of 2 divisions.", DialogInterface.BUTTON_NEUTRAL)
        press("When should the broadcast go out?", DialogInterface.BUTTON_POSITIVE)
        press("Your broadcast will go out", DialogInterface.BUTTON_POSITIVE)

        val broadcast = sent("Quarterly results")!!
        assertEquals("[602,601]", broadcast.get("divisionIds").toString())
        assertTrue(broadcast.get("scheduled").asBoolean)
        // A scheduled broadcast is stored without a notification for now.
        assertFalse(server.store.list("notifications").any { it.asJsonObject.get("title").asString == "Quarterly results" })
    }
}
