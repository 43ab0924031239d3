/*
 * Robolectric tests of push handling. They cover how each payload type becomes a notification
 * intent and which screen that intent reaches, and check that intents carry no extras over from
 * one push to the next. They also cover conversation pushes going to the chat relay when messages
 * are enabled, and device tokens being registered and removed on the server. A single listener
 * service is built per test instance and fed RemoteMessages whose whole payload is a JSON string
 * under the data key. push cancels every notification first, so the lookup by appNotifyId cannot
 * find an earlier one, and it returns null when nothing was posted under that id.
 */
package com.garlevio.android.voicestorm.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.bindingadapters.ActivityHelper
import app.fcmregistration.FcmRegistrar
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.messaging.ConversationMessageListActivity
import com.garlevio.android.voicestorm.notification.NotificationActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.waitFor
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import account.FcmPrefs
import com.garlevio.android.voicestorm.messaging.ChatRelayManager
import core.AppConfigAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.firebase.LocalInstanceIdRegistrar

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built once per test instance and reused by every push call within a test.
     */
    private val service = Robolectric.buildService(DsApiFcmListenerService::class.java).create().get()

    @After
    fun stop() = server.stop()

    /** Delivers a push and returns the Intent its notification opens, or null when none is shown. */
    private fun push(vararg data: Pair<String, String>): Intent? {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        // mapOf(*data) turns the pairs into the JSON object; a repeated key keeps its last value.
        service.onMessageReceived(RemoteMessage.Builder("server").addData("data", Gson().toJson(mapOf(*data))).build())
        // Without appNotifyId the lookup falls back to id 1, as for the relay test's conversation
        // push; a missing notification gives null instead of failing.
        val notification = shadowOf(manager).getNotification(mapOf(*data)["appNotifyId"]?.toInt() ?: 1) ?: return null
        return shadowOf(notification.contentIntent).savedIntent
    }

    /**
     * MainActivity acts as the router: the test reads which activity it starts next rather than
     * the notification's own target.
     */
    private fun open(intent: Intent?): Intent? = shadowOf(launch(MainActivity::class.java, intent)).nextStartedActivity

    @Test
    fun eachPushOpensTheScreenItNames() {
        signInAs("ann", "secret1")
        val conversation = push("type" to "Conversation", "title" to "Bob wrote", "sId" to "1", "conversationId" to "77", "appNotifyId" to "1")!!
        // The conversation intent also goes through MainActivity, which starts the conversation
        // list with the id carried as a string.
        val next = open(conversation)!!
        assertEquals(ConversationMessageListActivity::class.java.name, next.component!!.className)
        assertEquals("77", next.getStringExtra("com.garlevio.android.voicestorm.ConversationId"))

        // Other screens open through the home screen, which gets what they need.
        val article = push("type" to "Article", "title" to "New post", "articleId" to "p-1", "appNotifyId" to "2")!!
        assertEquals("p-1", article.getStringExtra("com.garlevio.android.voicestorm.PostId"))
        // ActivityType tells the home screen where to forward; NOTIFICATION leads to the
        // notification list, as the next line checks.
        assertEquals("NOTIFICATION", article.getStringExtra("com.garlevio.android.voicestorm.ActivityType"))
        assertEquals(MainActivity::class.java.name, article.component!!.className)
        assertEquals(NotificationActivity::class.java.name, open(article)!!.component!!.className)
        val mention = push("type" to "Mention", "title" to "Bob mentioned you", "articleId" to "p-1", "articleCommentId" to "9", "appNotifyId" to "3")!!
        // The comment id arrives as text in the payload but is forwarded as a long extra.
        assertEquals(9L, mention.getLongExtra("com.garlevio.android.voicestorm.ParentCommentId", 0))
        val page = push("type" to "Navigation", "title" to "Read this", "destinationType" to "Page", "destinationId" to "cp-4", "appNotifyId" to "4")!!
        assertEquals("CUSTOMPAGE", page.getStringExtra("com.garlevio.android.voicestorm.ActivityType"))
        assertEquals("cp-4", page.getStringExtra("com.garlevio.android.voicestorm.CustomPageId"))
        val category = push("type" to "Navigation", "title" to "News", "destinationType" to "Category", "destinationId" to "5", "appNotifyId" to "5")!!
        assertEquals(5L, category.getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0))
        assertEquals("AWARD", push("type" to "AwardEarned", "title" to "Award", "appNotifyId" to "6")!!
            .getStringExtra("com.garlevio.android.voicestorm.ActivityType"))
        // Unknown types give null because nothing is posted under the fallback id 1 after
        // cancelAll.
        assertNull("a payload of no known kind shows nothing", push("type" to "Other"))

        // A shown push reads the user's notifications again.
        waitFor { ActivityHelper.unreadCount.value == 2 }
    }

    @Test
    fun aCategoryPushOpensItsCategory() {
        signInAs("ann", "secret1")
        // Category 3 is the one whose screen is expected below to show Community.
        val next = open(push("type" to "Navigation", "title" to "News", "destinationType" to "Category", "destinationId" to "3", "appNotifyId" to "9"))!!
        assertEquals(CategoryDetailActivity::class.java.name, next.component!!.className)
        val category = launch(CategoryDetailActivity::class.java, next)
        // Its feed: the posts of the Community category.
        waitFor { visibleTexts(category.window.decorView).contains("Community") }
    }

    @Test
    fun aPushCarriesNoExtrasOfTheOneBefore() {
        signInAs("ann", "secret1")
        // This push's CategoryId must not leak into the next push's intent, although both pass
        // through the same service.
        push("type" to "Navigation", "title" to "News", "destinationType" to "Category", "destinationId" to "5", "appNotifyId" to "7")
        val article = push("type" to "Article", "title" to "New post", "articleId" to "p-2", "appNotifyId" to "8")!!
        assertFalse(article.hasExtra("com.garlevio.android.voicestorm.CategoryId"))
        assertEquals("p-2", article.getStringExtra("com.garlevio.android.voicestorm.PostId"))
    }

    @Test
    fun withTheChatRelayAConversationPushStartsTheRelayInsteadOfANotification() {
        signInAs("ann", "secret1")
        // Set on the shared config before the push; with it on, a conversation push posts no
        // notification.
        AppConfigAccess.getInstance().config.enableMessages = true
        assertNull(push("type" to "Conversation", "title" to "Bob wrote", "conversationId" to "77"))
        waitFor { ChatRelayManager.getInstance().isRunning() }
    }

    /**
     * Every registered device as a JSON object, read for its token and userId fields.
     */
    private fun devices() = server.store.list("devices").map { it.asJsonObject }

    @Test
    fun aNewTokenRegistersTheDeviceAndSignOutRemovesIt() {
        signInAs("ann", "secret1")
        // A fresh token, so it is not yet in the server's store before onNewToken runs.
        val token = LocalInstanceIdRegistrar.rotateToken()
        service.onNewToken(token)
        waitFor { devices().any { it["token"].asString == token } }
        // single fails unless exactly one device exists, which ties the registration to user 11.
        assertEquals(11L, devices().single()["userId"].asLong)
        waitFor { FcmPrefs.isRegisteredForCurrentAccount(context) }

        var answered: Boolean? = null
        // register returns true and reports its outcome to the callback later; the wait needs that
        // answer before the devices are counted.
        assertTrue(FcmRegistrar.register(context) { answered = it })
        waitFor { answered != null }
        assertEquals("already registered: nothing posted again", 1, devices().size)

        var removed = false
        // removeDevice runs on the app's task executor; the flag set after it lets the wait know
        // it has returned before the store is checked.
        VoiceStormApp.instance.taskExecutor.execute { FcmRegistrar.removeDevice(context); removed = true }
        waitFor { removed }
        assertTrue(devices().isEmpty())
    }
}
