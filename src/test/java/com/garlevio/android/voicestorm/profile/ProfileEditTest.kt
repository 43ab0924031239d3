/*
 * Robolectric tests of the profile editor. Plain text fields are typed into and saved from the top
 * page, while rows such as divisions, location and time zone open sub-pages that save back to the
 * top page. Each test signs in, opens the editor through ActivityNavigator's Profile destination,
 * and checks both the screen and the user record in the server's store. The helpers work on the
 * profile_edit_fields container. input picks a TextInput by its hint, edit taps a row's edit
 * button, save clicks the menu item, and backWith waits for the container to reappear showing a
 * given text.
 */
package com.garlevio.android.voicestorm.profile

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.profile.edit.ProfileEditActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dscore.ui.components.TextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val server = startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    private fun profile(): ProfileEditActivity {
        val activity = launch(ProfileEditActivity::class.java, ActivityNavigator.intentFor(context, ActivityDestination.Profile))
        // Waiting for this label makes sure the profile is loaded before a test reads or types
        // into fields.
        waitFor { texts(activity).contains("About me") }
        return activity
    }

    /**
     * Reads from the decor view, so it covers everything in the activity's window, not only the
     * fields container.
     */
    private fun texts(activity: ProfileEditActivity) = visibleTexts(activity.window.decorView)

    /** Waits until the edit page is left and the profile's rows show [text]. */
    private fun ProfileEditActivity.backWith(text: String) =
        waitFor { findViewById<View>(R.id.profile_edit_fields) != null && texts(this).contains(text) }

    /**
     * Only direct children of the container are searched. first throws NoSuchElementException when
     * no TextInput has this hint.
     */
    private fun ProfileEditActivity.input(label: String): TextInput =
        findViewById<android.view.ViewGroup>(R.id.profile_edit_fields).let { fields ->
            (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<TextInput>().first { it.hint == label }
        }

    /** Taps the edit button of the row with this label. */
    private fun ProfileEditActivity.edit(label: String) {
        val fields = findViewById<android.view.ViewGroup>(R.id.profile_edit_fields)
        // A row matches when the first visible text inside it equals the label, so the label must
        // come before any value shown in the row.
        val row = (0 until fields.childCount).map { fields.getChildAt(it) }.first { visibleTexts(it).firstOrNull() == label }
        row.findViewById<View>(R.id.edit).performClick()
        // Runs the work posted to the main looper, so the sub-page is in place when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Save is a menu item, so it is clicked through the activity's shadow rather than on a view.
     */
    private fun ProfileEditActivity.save() = shadowOf(this).clickMenuItem(R.id.profile_edit_save)

    @Test
    fun editedNameIsSavedAndShownAgain() {
        signInAs("ann", "secret1")
        val first = profile()
        // Saved values already show in the rows before any edit, with divisions joined by ", ".
        assertTrue(texts(first).containsAll(listOf("Sales, Board", "Toronto", "(UTC-05:00) Eastern Time", "Red")))
        first.input("First name").text = "Annie"
        first.input("Phone number").text = "555-0101"
        first.save()
        // Saving from the top page finishes the activity once the save is done, and only then is
        // the store checked.
        waitFor { first.isFinishing }
        assertEquals("Annie", server.store.userById(11).get("firstName").asString)
        // The name the screens show (the drawer's header binds the session's user).
        assertEquals("Annie Archer", session.SessionManager.getInstance().user.displayName)

        // A second editor instance reads the record afresh, so matching values show they came back
        // from the server.
        val again = profile()
        assertEquals("Annie", again.input("First name").text.toString())
        assertEquals("555-0101", again.input("Phone number").text.toString())
    }

    @Test
    fun emptyRequiredNameIsNotSent() {
        signInAs("ann", "secret1")
        val page = profile()
        page.input("Last name").text = ""
        page.save()
        // The check is made on the client: the error shows on the field and the store keeps the
        // old last name.
        assertEquals(page.getString(R.string.profile_field_required), page.input("Last name").error.toString())
        assertEquals("Archer", server.store.userById(11).get("lastName").asString)
    }

    @Test
    fun editPagesSaveDivisionsTargetsAndTimeZone() {
        signInAs("ann", "secret1")
        val page = profile()

        page.edit("Divisions")
        waitFor { texts(page).contains("Engineering") }
        // Ticks Engineering on top of the divisions already ticked; the row then lists all three
        // in the order the app gives them.
        checkBoxes(page.findViewById(R.id.container)!!).first { it.text == "Engineering" }.performClick()
        page.save()
        page.backWith("Sales, Engineering, Board")
        // The hidden division stays the member's without being shown to tick.
        assertEquals(listOf(601L, 602L, 603L), server.store.userById(11).getAsJsonArray("divisions").map { it.asJsonObject.get("divisionId").asLong })

        page.edit("Location")
        waitFor { page.findViewById<ListView>(R.id.profile_edit_list)?.childCount ?: 0 > 0 }
        val list = page.findViewById<ListView>(R.id.profile_edit_list)!!
        // Targets are grouped under their parents' names, each group on its own.
        assertEquals(listOf("Americas", "Boston", "Toronto", "Europe", "Paris"), visibleTexts(list))
        // Position 4 is Paris, because group headers and targets share the list, as the assertion
        // above shows.
        list.performItemClick(list.getChildAt(4), 4, 0)
        page.save()
        page.backWith("Paris")
        // The target list is replaced by the single pick, stored as a JSON array.
        assertEquals("[721]", server.store.userById(11).get("targetIds").toString())

        page.edit("Time zone")
        waitFor { page.findViewById<ListView>(R.id.profile_edit_list)?.childCount ?: 0 > 0 }
        val zones = page.findViewById<ListView>(R.id.profile_edit_list)!!
        // Picks the third zone; the store gets its zone id while the row shows its UTC-offset
        // label.
        zones.performItemClick(zones.getChildAt(2), 2, 0)
        page.save()
        page.backWith("(UTC+01:00) Paris")
        assertEquals("Europe/Paris", server.store.userById(11).get("timeZone").asString)
    }

    @Test
    fun memberWithoutDivisionsSavesTheFirst() {
        // User 15, whose record is checked below, starts with no divisions.
        signInAs("dee", "secret6")
        val page = profile()
        page.edit("Divisions")
        waitFor { texts(page).contains("Sales") }
        checkBoxes(page.findViewById(R.id.container)!!).first { it.text == "Sales" }.performClick()
        page.save()
        page.backWith("Sales")
        assertEquals(listOf(601L), server.store.userById(15).getAsJsonArray("divisions").map { it.asJsonObject.get("divisionId").asLong })
    }

    @Test
    fun memberWithoutSavedZoneSeesTheDefaultZoneTicked() {
        signInAs("bob", "secret2")
        val page = profile()
        assertTrue(texts(page).contains("(UTC) Coordinated Universal Time"))
        page.edit("Time zone")
        waitFor { page.findViewById<ListView>(R.id.profile_edit_list)?.childCount ?: 0 > 0 }
        // With no saved zone, the zone list opens with position 3 already checked.
        assertEquals(3, page.findViewById<ListView>(R.id.profile_edit_list)!!.checkedItemPosition)
    }

    /**
     * Collects every CheckBox in the subtree, depth first, in child order.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
