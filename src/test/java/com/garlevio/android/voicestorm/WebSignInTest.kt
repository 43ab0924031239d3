/*
 * Covers sign-in through a community's web pages served by the stub API server. toWebSignIn finds
 * a community by code and presses a button that leads to the loginWeb page, where the sign-in page
 * is loaded into a WebView or, with certificate authentication on, opened through an ACTION_VIEW
 * intent. signInOnPage plays the browser: it fetches the page, posts its form and returns the
 * redirect's Location. Tests feed that redirect to the WebView client's shouldOverrideUrlLoading
 * or to VoiceStormCallbackActivity, then check the started MainActivity intent and SessionManager.
 * Community settings are changed in server.store before the flow starts, so the app reads them
 * with the community.
 */
package com.garlevio.android.voicestorm

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.channel.VoiceStormCallbackActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.dscore.ui.components.TextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class WebSignInTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun LoginActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.currentDestination?.id

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** From the launcher through a community's code (globex's) and the button given to its web sign-in. */
    private fun LoginActivity.toWebSignIn(code: String = "globex", button: Int = R.id.login_primary_button): LoginActivity {
        click(R.id.login_find_by_code_button)
        waitFor { destination() == R.id.loginFindByCode }
        findViewById<TextInput>(R.id.login_find_input).text = code
        click(R.id.login_find_continue)
        waitFor { destination() == R.id.loginChooseMethod }
        click(button)
        waitFor { destination() == R.id.loginWeb }
        return this
    }

    /** Acts as the browser on the sign-in page: fills in its form and returns where it sends the browser. */
    private fun signInOnPage(pageUrl: String, username: String, password: String, vararg more: Pair<String, String>): String {
        // readText issues a plain GET and returns the page's HTML.
        val page = URL(pageUrl).readText()
        // The form tag must match this exact attribute order and quoting, or find returns null and
        // the !! fails the test.
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\"").find(page)!!.groupValues[1]
        // Hidden inputs are carried over with &amp; turned back into &, so values go out as a
        // browser would send them.
        val fields = Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(page)
            .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&") } +
            mapOf("username" to username, "password" to password, *more)
        // The action is resolved against the page URL, so a relative action such as
        // "/c/x/Auth/LogIn" keeps the stub's host and port.
        val connection = URL(URL(pageUrl), action).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location, which may use the app's own
        // URI, can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(fields.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    private fun homeStartedBy(login: LoginActivity): Intent {
        var home: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is stored on first sight.
        waitFor { shadowOf(login).nextStartedActivity?.also { home = it } != null }
        return home!!
    }

    @Test
    fun ssoThroughTheSignInPageReachesHome() {
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java))).toWebSignIn()
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        val pageUrl = shadowOf(webView).lastLoadedUrl
        // The WebView loads the community's LogIn page with start=SsoSignIn; the URL doubles as
        // the failure message.
        assertTrue(pageUrl, pageUrl.contains("/c/globex/Auth/LogIn?") && pageUrl.contains("start=SsoSignIn"))

        val redirect = signInOnPage(pageUrl, "gil", "secret3")
        assertTrue(redirect, redirect.startsWith(VoiceStormCallbackActivity.APP_URI))
        @Suppress("DEPRECATION")
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, redirect))

        val home = homeStartedBy(login)
        assertEquals(MainActivity::class.java.name, home.component?.className)
        assertEquals("Gil", SessionManager.getInstance().user.firstName)
        assertFalse(launch(MainActivity::class.java, home).isFinishing)
    }

    @Test
    fun anAccountCreatedOnTheSignInPageReachesHome() {
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java)))
            .toWebSignIn("initech", R.id.login_create_account_link)
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        val pageUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(pageUrl, pageUrl.contains("start=CreateAccount"))

        // An empty username, with first name and email sent as extra form fields for the new
        // account.
        val redirect = signInOnPage(pageUrl, "", "secret9", "firstName" to "Nia", "email" to "nia@initech.test")
        @Suppress("DEPRECATION")
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, redirect))
        val home = homeStartedBy(login)
        assertEquals("Nia", SessionManager.getInstance().user.firstName)
        // The email is read back from the stub store under the new session's user id.
        assertEquals("nia@initech.test", server.store.userById(SessionManager.getInstance().userId).get("email").asString)
        assertFalse(launch(MainActivity::class.java, home).isFinishing)
    }

    @Test
    fun aReturnWithoutTokenIsRefusedWithAMessage() {
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java))).toWebSignIn()
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        @Suppress("DEPRECATION")
        webView.webViewClient.shouldOverrideUrlLoading(webView, VoiceStormCallbackActivity.APP_URI + "?activityType=Login")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(login.getString(R.string.login_user_account_error_insufficient_login_data), message.toString())
        assertFalse(SessionManager.getInstance().isLoggedIn)
        // After the refusal the user stays on the web page, still signed out.
        assertEquals(R.id.loginWeb, login.destination())
    }

    @Test
    fun inlineReturnSignsInOnceTheSsoLogoutPageHasLoaded() {
        val logoutUrl = "http://localhost:${server.port}/c/globex/Auth/LogOut"
        // The logout URL points back at the stub, so the WebView can load it.
        server.store.communityByCode("globex").json.getAsJsonObject("settings").addProperty("ssoLogoutUrl", logoutUrl)
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java))).toWebSignIn()
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        val redirect = signInOnPage(shadowOf(webView).lastLoadedUrl, "gil", "secret3")
        // Turns the app-URI redirect into an http URL on the stub's sso path with
        // inlineReturnUrl=1, keeping the same query.
        val inline = redirect.replace(VoiceStormCallbackActivity.APP_URI + "?", "http://localhost:${server.port}/c/globex/sso?inlineReturnUrl=1&")

        @Suppress("DEPRECATION")
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, inline))
        waitFor { true }
        // Still signed out after the wait: sign-in is held until the logout page has finished
        // loading.
        assertFalse(SessionManager.getInstance().isLoggedIn)
        // Reporting the logout URL as finished is what completes the sign-in.
        webView.webViewClient.onPageFinished(webView, logoutUrl)
        assertEquals(MainActivity::class.java.name, homeStartedBy(login).component?.className)
    }

    @Test
    fun customTabReturnsThroughTheCallbackActivity() {
        // With certificate authentication on, the web step opens through an ACTION_VIEW intent
        // instead of the WebView.
        server.store.communityByCode("globex").json.getAsJsonObject("settings")
            .addProperty("enableSsoCertificateAuthentication", true)
        // The controller is kept so the same activity can later get a new intent through the
        // pause, newIntent and resume steps.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java))).setup()
        val login = controller.get().toWebSignIn()
        val tab = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)

        // The form is posted to the URL from the intent's data, with an email as the user name.
        val redirect = signInOnPage(tab.data.toString(), "gil@globex.test", "secret3")
        // The redirect arrives as a VIEW intent, as it would from the browser.
        val callback = launch(VoiceStormCallbackActivity::class.java, Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse(redirect)))
        val forwarded = shadowOf(callback).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, forwarded.component?.className)
        // The forwarded intent reaches the existing LoginActivity through onNewIntent between
        // pause and resume.
        controller.pause().newIntent(forwarded).resume()

        assertEquals(MainActivity::class.java.name, homeStartedBy(login).component?.className)
        assertTrue(SessionManager.getInstance().isLoggedIn)
    }
}
