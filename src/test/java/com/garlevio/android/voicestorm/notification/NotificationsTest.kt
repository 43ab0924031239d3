/*
 * Robolectric tests for two paths. In the first, a post-type push builds a notification whose
 * intent goes through the home screen to the notification list. In the second, an unaccepted usage
 * policy puts a gate screen in front of that path. Each test signs in against a server started for
 * the test instance and stopped after each test. pushArticle feeds a JSON payload straight into
 * the FCM listener service and reads back the saved intent of notification 3. withPushRefresh
 * clears the shared refreshing flag before acting, so the wait afterwards only passes on the
 * refresh that the action itself started.
 */
package com.garlevio.android.voicestorm.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.bindingadapters.ActivityHelper
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.MUCActivity
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dscore.ui.components.PrimaryButton
import com.garlevio.dscore.ui.components.SecondaryButton
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Started when the test instance is built, so each test gets its own server and store; stop
     * ends it after the test.
     */
    private val server = startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    /** Delivers a post push and returns the Intent its notification opens. */
    private fun pushArticle(): Intent {
        val service = Robolectric.buildService(DsApiFcmListenerService::class.java).create().get()
        // appNotifyId is the id the notification is posted under; getNotification(3) below looks
        // it up by that same value, so the two must match.
        val data = mapOf("type" to "Article", "title" to "New post", "articleId" to "p-1", "appNotifyId" to "3")
        // The whole payload travels as one JSON string under the single data key, not as separate
        // message fields.
        service.onMessageReceived(RemoteMessage.Builder("server").addData("data", Gson().toJson(data)).build())
        val manager = context.getSystemService(NotificationManager::class.java)
        // The outer shadow unwraps the PendingIntent to the Intent it was built from, without
        // sending it.
        return shadowOf(shadowOf(manager).getNotification(3).contentIntent).savedIntent
    }

    /** Runs [action] and waits until the refresh it starts has reached the app (it sets refreshing last). */
    private fun <T> withPushRefresh(action: () -> T): T {
        // Reset first: if an earlier refresh had left it true, the wait below would pass at once.
        ActivityHelper.refreshing.value = false
        val result = action()
        waitFor { ActivityHelper.refreshing.value == true }
        return result
    }

    /**
     * Notification states of user 11, the signed-in user, in store order; the test expects exactly
     * two of them.
     */
    private fun states() = server.store.list("notifications").map { it.asJsonObject }
        .filter { it["userId"].asLong == 11L }.map { it["state"].asString }

    @Test
    fun aNotificationPushOpensTheListOfTheUsersNotifications() {
        signInAs("ann", "secret1")
        val push = withPushRefresh { pushArticle() }
        val opened = nextStarted(launch(MainActivity::class.java, push))
        // The home screen does not show the list itself; it forwards to the notification screen.
        assertEquals(NotificationActivity::class.java.name, opened.component!!.className)

        val root = launch(NotificationActivity::class.java, opened).findViewById<View>(R.id.container)
        waitFor { visibleTexts(root).contains("Your post was approved") }
        assertTrue(visibleTexts(root).containsAll(listOf("Spring picnic photos", "Bob Baker mentioned you")))
        // Shown, the new ones are read: on the server and in the app's unread count.
        waitFor { states() == listOf("Read", "Read") && ActivityHelper.unreadCount.value == 0 }
    }

    @Test
    fun aMemberWhoMustAcceptTheUsagePolicyIsShownItAndAcceptingGoesOn() {
        signInAs("ann", "secret1")
        server.store.userById(11).addProperty("usagePolicyAccepted", false)
        pushArticle()
        // The gate is started by handling the push alone, before any home screen is launched.
        val gate = shadowOf(context as Application).nextStartedActivity
        assertEquals(MUCActivity::class.java.name, gate.component!!.className)

        val screen = launch(MUCActivity::class.java, gate)
        val root = screen.findViewById<View>(R.id.container)
        assertTrue(visibleTexts(root).contains("Acme usage policy"))
        // Accepting tells the server, and the push's refresh runs.
        withPushRefresh { primaryButton(root)!!.performClick() }
        assertTrue(screen.isFinishing)
        assertTrue(server.store.userById(11)["usagePolicyAccepted"].asBoolean)
        // The refresh that ran after accepting sets the unread count, which here must be 2.
        assertEquals(2, ActivityHelper.unreadCount.value)
    }

    /**
     * Depth-first search for the first primary button in child order. SecondaryButton is checked
     * before PrimaryButton, so a view that is a SecondaryButton yields null even if it is also a
     * PrimaryButton.
     */
    private fun primaryButton(view: View): PrimaryButton? = when (view) {
        is SecondaryButton -> null
        is PrimaryButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { primaryButton(view.getChildAt(it)) }
        else -> null
    }
}
