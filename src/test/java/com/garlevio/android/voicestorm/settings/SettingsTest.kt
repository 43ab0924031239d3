/*
 * Drives the settings screens under Robolectric against a stub API server, checking both what the
 * screens show and what the server's store holds afterwards. Each test gets the settings screen
 * from settings(), which signs in and launches it. It reaches a sub-page with open(), which taps a
 * row, asserts which activity that tap started and launches that same intent. Background requests
 * are awaited with waitFor polls, and results are read straight from server.store. stop() shuts
 * the server down after each test.
 */
package com.garlevio.android.voicestorm.settings

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.analytics.DataDogAnalyticsProvider
import app.analytics.isGranted
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit creates one instance per test method, so this initializer starts a server for every
     * test and stop() ends it afterwards.
     */
    private val server = startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    /**
     * Signs in first so the screen opens with a session. The intent comes from the app's navigator
     * for the Settings destination rather than a bare class intent.
     */
    private fun settings(): SettingsActivity {
        signInAs("ann", "secret1")
        return launch(SettingsActivity::class.java, ActivityNavigator.intentFor(context, ActivityDestination.Settings))
    }

    /**
     * Asserts the started class before launching, so a tap that routes to the wrong page fails
     * here rather than later. The launched page gets the intent the settings screen built, with
     * whatever extras it put in.
     */
    private fun <T : android.app.Activity> SettingsActivity.open(row: Int, page: Class<T>): T {
        findViewById<View>(row).performClick()
        val intent = nextStarted(this)
        assertEquals(page.name, intent.component!!.className)
        return launch(page, intent)
    }

    /**
     * The confirm field defaults to the new password, so a two-argument call makes a matching
     * change and a differing third argument makes a mismatch.
     */
    private fun PasswordSettingActivity.changePassword(current: String, new: String, confirm: String = new) {
        findViewById<EditText>(R.id.password_current_input).setText(current)
        findViewById<EditText>(R.id.password_new_input).setText(new)
        findViewById<EditText>(R.id.password_confirm_input).setText(confirm)
        findViewById<View>(R.id.password_save).performClick()
    }

    @Test
    fun passwordChangeLetsTheMemberSignInWithTheNewOne() {
        val page = settings().open(R.id.password_setting, PasswordSettingActivity::class.java)
        page.changePassword("secret1", "secret9")
        // The status view turns visible once the change has been answered. The session must still
        // be logged in, so a password change does not sign the member out.
        waitFor { page.findViewById<View>(R.id.password_status).visibility == View.VISIBLE }
        assertTrue(SessionManager.getInstance().isLoggedIn)

        page.findViewById<View>(R.id.password_done).performClick()
        assertTrue(page.isFinishing)
        // Signing in again with the new password and reading store user 11 shows the change
        // reached the server, not only the screen.
        signInAs("ann", "secret9")
        assertEquals("secret9", server.store.userById(11).get("password").asString)
    }

    @Test
    fun wrongOrMismatchedPasswordsShowTheirErrorAndChangeNothing() {
        val page = settings().open(R.id.password_setting, PasswordSettingActivity::class.java)
        val error = page.findViewById<com.garlevio.dscore.ui.components.DsTextView>(R.id.password_error)
        page.changePassword("secret1", "secret9", "secret8")
        // The mismatch message is expected at once, with no waitFor. The wrong-current-password
        // message below is polled for because it comes back from the server.
        assertEquals(page.getString(R.string.password_mismatch), error.text.toString())

        page.changePassword("wrong", "secret9")
        waitFor { error.text.toString() == "The current password is not right." }
        // After both failures the store still holds the original password.
        assertEquals("secret1", server.store.userById(11).get("password").asString)
    }

    @Test
    fun deletingTheAccountSignsOutToTheSignInPageAndRemovesTheDevice() {
        val settings = settings()
        // A push device is registered first so the deletion can be seen to remove it: the store's
        // device count goes from 1 to 0.
        app.fcmregistration.FcmRegistrar.register(context)
        waitFor { server.store.list("devices").size() == 1 }
        settings.findViewById<View>(R.id.delete_account).performClick()
        // Deleting asks for confirmation in an alert dialog; the positive button goes ahead.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var main: android.content.Intent? = null
        // Robolectric hands each started intent out once, so the poll keeps it in main when it
        // appears.
        waitFor { shadowOf(settings).nextStartedActivity?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertFalse(SessionManager.getInstance().isLoggedIn)
        assertNull(server.store.userById(11))
        assertEquals(0, server.store.list("devices").size())
        // Launching the main screen with the returned intent and no session must forward straight
        // to the sign-in screen.
        assertEquals(LoginActivity::class.java.name, nextStarted(launch(MainActivity::class.java, main)).component!!.className)
    }

    @Test
    fun pickedDisplayLanguageIsSaved() {
        val page = settings().open(R.id.language_setting, LanguageSettingActivity::class.java)
        assertEquals("English", page.findViewById<TextView>(R.id.display_language).text.toString())
        page.findViewById<View>(R.id.display_language_container).performClick()
        // The picker is started for a result. The test launches it from that intent and later
        // hands its result back to the page with receiveResult.
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        val picker = launch(DisplayLanguageActivity::class.java, pick)
        val list = picker.findViewById<ListView>(R.id.language_picker_list)!!
        assertEquals(listOf("English (English)", "French (Français)"), visibleTexts(list))
        // Position 1 is French in the list just checked; tapping it must finish the picker.
        list.performItemClick(list.getChildAt(1), 1, 0)
        assertTrue(picker.isFinishing)

        shadowOf(page).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The label changes only once the result reaches the page. The saved code "fr" must then
        // be in both the store's user record and the session's user.
        waitFor { page.findViewById<TextView>(R.id.display_language).text.toString() == "French" }
        assertEquals("fr", server.store.userById(11).get("primaryLanguage").asString)
        assertEquals("fr", SessionManager.getInstance().user.primaryLanguage)
    }

    @Test
    fun newEmailIsTakenOnlyWithTheMailedPin() {
        val page = settings().open(R.id.email_setting, EmailSettingActivity::class.java)
        val input = page.findViewById<EditText>(R.id.email_edit)
        // The field is filled with the member's current address; the test waits for it before
        // typing the new one.
        waitFor { input.text.toString() == "ann@acme.test" }
        input.setText("ann@acme.example")
        // The keyboard's done action submits the new address, which brings up the pin field.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val pin = page.findViewById<EditText>(R.id.email_pin)
        waitFor { pin.isShown }
        page.findViewById<View>(R.id.email_resend_verification).performClick()
        // Resending must raise the first verification record's sent count to 2 while the pin field
        // stays shown.
        waitFor { pin.isShown && server.store.list("emailVerifications")[0].asJsonObject.get("sent").asInt == 2 }
        // Types a pin sure to be wrong: if the mailed pin is 000000 it types 111111, otherwise
        // 000000. The failure banner must show and the stored email must stay unchanged.
        pin.setText(if (code() == "000000") "111111" else "000000")
        waitFor { page.findViewById<View>(R.id.email_alert_failure_container).isShown }
        assertEquals("ann@acme.test", server.store.userById(11).get("email").asString)

        // No save tap follows: entering the right pin is enough for the screen to save the
        // address.
        pin.setText(code())
        waitFor { visibleTexts(page.window.decorView).contains(page.getString(R.string.email_setting_saved)) }
        assertEquals("ann@acme.example", server.store.userById(11).get("email").asString)
    }

    /**
     * Reads the pin of the first email verification record in the store.
     */
    private fun code() = server.store.list("emailVerifications")[0].asJsonObject.get("pin").asString

    @Test
    fun rowsFollowTheMemberAndTheCommunity() {
        val settings = settings()
        val texts = visibleTexts(settings.window.decorView)
        // ann signs in with a user name, has a password and two display languages to pick from.
        assertTrue(texts.containsAll(listOf("Email", "Password", "Language", "Notifications", "Delete account")))
        // The community has stability monitoring on; a tap on the row records the consent.
        val box = settings.findViewById<CheckBox>(R.id.stability_monitoring_setting_check_box)
        // The tap goes to the container, not the box, so this checks the row passes it to the box.
        // The provider reference must exist, or the double-bang throws.
        settings.findViewById<View>(R.id.stability_monitoring_setting_container).performClick()
        assertTrue(box.isChecked)
        assertTrue(DataDogAnalyticsProvider.reference()!!.get()!!.getConsent().isGranted())

        // Both rows still route to their pages, and open asserts the class each one starts.
        settings.open(R.id.email_setting, EmailSettingActivity::class.java)
        settings.open(R.id.language_setting, LanguageSettingActivity::class.java)
    }
}
