/*
 * Drives the sign-in screens under Robolectric against a stub API server, checking where each step
 * leads. Extension helpers read the current navigation destination from the NavHostFragment, type
 * into TextInput fields and click views, and goTo waits until a given destination is current.
 * Tests chain them: signInScreen follows the launcher to LoginActivity, findByCode submits a
 * community code, and toSignInPage goes on through the method choice to the password page. Results
 * are read from started intents, the SessionManager singleton, field errors and visible texts.
 */
package com.garlevio.android.voicestorm

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.dscore.ui.components.TextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop ends
     * it afterwards.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Null while the nav controller has no current destination; the cast throws if the container
     * holds anything other than a NavHostFragment.
     */
    private fun LoginActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.currentDestination?.id

    private fun LoginActivity.type(id: Int, text: String) {
        findViewById<TextInput>(id).text = text
    }

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Waiting for the destination before acting makes the following findViewById calls reach the
     * new page's views.
     */
    private fun LoginActivity.goTo(destination: Int) = waitFor { destination() == destination }

    /** From the launcher to the sign-in screen's welcome page. */
    private fun signInScreen(): LoginActivity = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java)))

    /**
     * Does not wait for the lookup, so callers wait for the next destination or for an error
     * themselves.
     */
    private fun LoginActivity.findByCode(code: String) {
        click(R.id.login_find_by_code_button)
        goTo(R.id.loginFindByCode)
        type(R.id.login_find_input, code)
        click(R.id.login_find_continue)
    }

    private fun LoginActivity.toSignInPage(): LoginActivity {
        // Submits a code the stub knows, so the lookup succeeds and the method choice follows.
        findByCode("acme")
        goTo(R.id.loginChooseMethod)
        click(R.id.login_primary_button)
        goTo(R.id.loginSignIn)
        return this
    }

    @Test
    fun codeThenPasswordReachesHome() {
        val login = signInScreen().toSignInPage()
        login.type(R.id.login_sign_in_email_or_username, "ann")
        login.type(R.id.login_sign_in_password, "secret1")
        login.click(R.id.login_sign_in_button)
        var home: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in home the
        // moment one appears; a second read would return null.
        waitFor { shadowOf(login).nextStartedActivity?.also { home = it } != null }
        assertEquals(MainActivity::class.java.name, home!!.component?.className)
        assertTrue(SessionManager.getInstance().isLoggedIn)
        assertEquals("Ann", SessionManager.getInstance().user.firstName)
        // With a session in place, the home screen stays open instead of finishing.
        assertFalse(launch(MainActivity::class.java, home).isFinishing)
    }

    /**
     * A count of exactly 1 means the footer text is not drawn twice in the window.
     */
    private fun LoginActivity.footers() = visibleTexts(window.decorView).count { it == getString(R.string.login_footer_text) }

    @Test
    fun theFooterShowsOnceBelowThePage() {
        val login = signInScreen().toSignInPage()
        assertEquals(1, login.footers())
        // getLocationInWindow fills [x, y], so index 1 is the view's top edge in window pixels.
        fun top(id: Int) = IntArray(2).also { login.findViewById<View>(id).getLocationInWindow(it) }[1]
        // The footer must start at or below the container's bottom; a container at top 100 with
        // height 600 needs the footer at 700 or lower.
        assertTrue(top(R.id.include_login_footer) >= top(R.id.fragment_container) + login.findViewById<View>(R.id.fragment_container).height)
    }

    @Test
    fun signingInWithTheServerOutOfReachSaysSo() {
        val login = signInScreen().toSignInPage()
        // Stopping the stub after the pages have loaded leaves only the sign-in request without a
        // server.
        server.stop()
        login.type(R.id.login_sign_in_email_or_username, "ann")
        login.type(R.id.login_sign_in_password, "secret1")
        login.click(R.id.login_sign_in_button)
        waitFor { visibleTexts(login.window.decorView).contains(login.getString(R.string.login_snackbar_no_internet_connection)) }
        // No password error means the connection failure is not reported as a wrong password.
        assertTrue(login.findViewById<TextInput>(R.id.login_sign_in_password).error.isNullOrEmpty())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val login = signInScreen().toSignInPage()
        login.type(R.id.login_sign_in_email_or_username, "ann@acme.test")
        login.type(R.id.login_sign_in_password, "wrong")
        login.click(R.id.login_sign_in_button)
        val password = login.findViewById<TextInput>(R.id.login_sign_in_password)
        // The error appears only after the server's answer, hence the wait before reading it.
        waitFor { !password.error.isNullOrEmpty() }
        // The message is compared literally, so any change to its wording breaks this test.
        assertEquals("The email, user name or password is not right.", password.error.toString())
        assertEquals(R.id.loginSignIn, login.destination())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(SessionManager.getInstance().isLoggedIn)
    }

    @Test
    fun unknownCodeShowsTheErrorThenEmailFindsTheCommunity() {
        val login = signInScreen()
        // A code the stub does not know, which leaves the user on the find-by-code page with an
        // error.
        login.findByCode("nowhere")
        val input = login.findViewById<TextInput>(R.id.login_find_input)
        waitFor { !input.error.isNullOrEmpty() }
        assertEquals(login.getString(R.string.em_login_community_not_found_by_code), input.error.toString())

        // The hint switches to find-by-email, which reuses the same login_find_input id.
        login.click(R.id.login_find_hint)
        login.goTo(R.id.loginFindByEmail)
        // The surrounding spaces are deliberate: reaching the method choice shows the address is
        // accepted despite them.
        login.type(R.id.login_find_input, " bob@acme.test ")
        login.click(R.id.login_find_continue)
        login.goTo(R.id.loginChooseMethod)
        assertTrue(visibleTexts(login.window.decorView).contains("Welcome to Acme News"))
    }

    @Test
    fun recoveryRequestReachesTheSentPage() {
        val login = signInScreen().toSignInPage()
        login.click(R.id.login_sign_in_forgot_password)
        login.goTo(R.id.loginPasswordRecover)
        // A user name instead of an email, which the recover page accepts.
        login.type(R.id.login_recover_email, "bob")
        login.click(R.id.login_recover_continue)
        login.goTo(R.id.loginRecoverSent)
        assertEquals(1, login.footers())
        // The stub records the reset request as a flag on the user's stored record.
        assertTrue(server.store.userById(12).get("passwordResetRequested").asBoolean)
    }

    @Test
    fun sphereIdLooksTheCommunityUpFirst() {
        // Launched directly with the extra and no launcher step, skipping the code search
        // entirely.
        val intent = Intent().putExtra("com.garlevio.android.voicestorm.SphereId", 1L)
        val login = launch(LoginActivity::class.java, intent)
        login.goTo(R.id.loginSignIn)
        assertTrue(visibleTexts(login.window.decorView).contains("Welcome to Acme News"))
    }
}
