/*
 * Walks the connect flow for a social account against the local server. The add-channel screen
 * lists the providers, and tapping one starts an intent whose data is a sign-in page address. The
 * test then plays the browser: it fetches that page and posts its form over a raw
 * HttpURLConnection. The redirect's Location is opened in VoiceStormCallbackActivity, and the
 * intent that activity starts next is delivered back to the still-running AddChannelActivity
 * through newIntent. After that, the new account must show in the list and exist in the server's
 * channels store.
 */
package com.garlevio.android.voicestorm.channel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialAccountsTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Ann connects Instagram: its sign-in page (the stub's stand-in) returns to the accounts screen with the new channel. */
    @Test
    fun anAccountIsConnectedThroughItsSignInPage() {
        signInAs("ann", "secret1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Kept as a controller so that the same activity can later receive the callback through
        // newIntent.
        val controller = Robolectric.buildActivity(AddChannelActivity::class.java,
            ActivityNavigator.intentFor(context, ActivityNavigator.ActivityDestination.AddChannel)).setup()
        val list = controller.get().findViewById<ViewGroup>(R.id.add_channel_picker_list)
        waitFor { visibleTexts(list).contains("Instagram") }
        assertTrue(visibleTexts(list).containsAll(listOf("Twitter", "@annarcher", "Instagram", "Connect")))
        (0 until list.childCount).map(list::getChildAt).first { "Instagram" in visibleTexts(it) }.performClick()
        // readText fetches the sign-in page over HTTP from the address in the started intent's
        // data.
        val page = nextStarted(controller.get()).data!!
        assertTrue(URL(page.toString()).readText().contains("Connect your Instagram account"))

        // The browser posts the page's form and follows its redirect to the app's callback address.
        val post = URL(page.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 status and its Location header stay readable.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Copies provider, token and returnUrl from the page's query and adds the chosen account
        // name; the !! fails if the page address lacks one of them.
        val form = listOf("provider", "token", "returnUrl").associateWith { page.getQueryParameter(it)!! } + ("account" to "ann.pictures")
        // Values are URL-encoded so that returnUrl's own characters survive the form body; keys
        // are written as they stand.
        post.outputStream.use { it.write(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        assertEquals(302, post.responseCode)
        val callback = launch(VoiceStormCallbackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))))
        // The same list view is checked next, so the callback must reach this activity instead of
        // a new one.
        controller.newIntent(nextStarted(callback))
        waitFor { visibleTexts(list).contains("ann.pictures") }
        assertTrue(server.store.list("channels").any { it.asJsonObject["provider"].asString == "Instagram" && it.asJsonObject["userId"].asLong == 11L })
    }
}
