/*
 * Checks that a push of type Navigation pointing at a page opens CustomPageActivity and shows that
 * page's sections. The payload goes as JSON under the key data into the messaging service, and the
 * posted notification is looked up by its appNotifyId. Its content intent is then replayed through
 * MainActivity, whose next start must be the page screen. The test waits until a document name
 * appears before reading the rest of the page.
 */
package com.garlevio.android.voicestorm.custompage

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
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
class CustomPageTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aPagePushOpensThePageWithItsSections() {
        signInAs("ann", "secret1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // destinationType and destinationId choose what the push opens; appNotifyId is the id the
        // notification is read back by below.
        val data = mapOf("type" to "Navigation", "title" to "Read this", "destinationType" to "Page", "destinationId" to "4", "appNotifyId" to "4")
        Robolectric.buildService(DsApiFcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("server").addData("data", Gson().toJson(data)).build())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(4)
        // MainActivity receives the tapped notification's intent and starts the page screen from
        // it.
        val page = nextStarted(launch(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent))
        assertEquals(CustomPageActivity::class.java.name, page.component!!.className)

        val screen = launch(CustomPageActivity::class.java, page)
        val root = screen.findViewById<View>(android.R.id.content)!!
        // The document name is the signal that the sections have loaded.
        waitFor { "Results.docx" in visibleTexts(root) }
        val texts = visibleTexts(root)
        // The collected texts serve as the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome to Acme", "Start here: who we are", "Where to find help")))
    }
}
