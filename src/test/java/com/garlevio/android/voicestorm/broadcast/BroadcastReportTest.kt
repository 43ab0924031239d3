/*
 * Drives the broadcast screens under Robolectric against a local server, and checks both what the
 * screens show and what the server's store holds afterwards. A manager reaches the broadcast list,
 * report and recipient stats through the navigation drawer, or through an intent built for one
 * broadcast id. A recipient reaches the detail screen through a push: the message is fed into the
 * messaging service, and the posted notification's content intent is replayed through
 * MainActivity. Each step polls with waitFor until the asynchronous load has landed before it
 * asserts. The After hook stops the server that each test instance started.
 */
package com.garlevio.android.voicestorm.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.notification.NotificationActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.survey.SurveyActivity
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BroadcastReportTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server; tests
     * read and change its store directly to set up data and check results.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Collects texts from the activity's whole decor view rather than only its content view.
     */
    private fun texts(activity: android.app.Activity) = visibleTexts(activity.window.decorView)

    /**
     * Polls until the activity has started another one and returns that intent.
     * nextStartedActivity removes the entry it returns, so a second call waits for the next start.
     */
    private fun started(activity: android.app.Activity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Depth-first search for the first view whose text equals text exactly. A non-matching leaf
     * throws from firstNotNullOf on its empty range, and runCatching turns that into null so the
     * search moves on to the next sibling. When nothing under the root matches, the call on the
     * root itself throws NoSuchElementException.
     */
    private fun View.withText(text: String): View = if (this is TextView && this.text.toString() == text) this
        else (0 until ((this as? android.view.ViewGroup)?.childCount ?: 0)).firstNotNullOf { runCatching { (this as android.view.ViewGroup).getChildAt(it).withText(text) }.getOrNull() }

    /** Opens the notification the server's push for [notificationId] shows, as the member taps it. */
    private fun tapPush(notificationId: Int, title: String): NotificationActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = Robolectric.buildService(DsApiFcmListenerService::class.java).create().get()
        // The payload travels as one JSON string under the key data; the lookup below reads the
        // notification back by the same id that goes in appNotifyId.
        val data = mapOf("type" to "Broadcast", "title" to title, "sId" to "1", "appNotifyId" to notificationId.toString())
        service.onMessageReceived(RemoteMessage.Builder("server").addData("data", Gson().toJson(data)).build())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(notificationId)
        // Replays the notification's pending intent into MainActivity and takes the activity it
        // starts next. It then launches that as NotificationActivity, whose own next start the
        // caller follows.
        return launch(NotificationActivity::class.java, nextStarted(launch(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent)))
    }

    /**
     * Reads the broadcast straight from the server's store; the tests add to its arrays to change
     * what the server serves next.
     */
    private fun broadcast(id: Long) = server.store.list("broadcasts").map { it.asJsonObject }.first { it.get("id").asLong == id }

    /** Opens the manager's report of broadcast [id], as the drawer's broadcast list does. */
    private fun reportIntent(id: Long) = com.garlevio.android.voicestorm.activity.ActivityNavigator.intentFor(ApplicationProvider.getApplicationContext(),
        com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination.ManagerBroadcastReport,
        android.os.Bundle().apply { putLong("com.garlevio.android.voicestorm.BroadcastId", id) })

    @Test
    fun managerReadsABroadcastsReportFromTheDrawer() {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        // The loop keeps calling onDrawerSlide, as a half-open drag would, until the adapter holds
        // a row labelled Broadcasts; row stays -1 until then.
        home.getBinding().drawerLayout.openDrawer(GravityCompat.START)
        val drawer = home.findViewById<ListView>(R.id.profile_community_option_list)!!
        var row = -1
        waitFor {
            home.onDrawerSlide(drawer, 0.5f)
            row = (0 until drawer.adapter.count).firstOrNull { (drawer.adapter.getView(it, null, drawer) as? TextView)?.text == "Broadcasts" } ?: -1
            row >= 0
        }
        // performItemClick takes the row's view, position and id, the same values a real tap on
        // the list supplies.
        drawer.performItemClick(drawer.adapter.getView(row, null, drawer), row, drawer.adapter.getItemId(row))

        val list = launch(ManagerBroadcastActivity::class.java, started(home))
        waitFor { texts(list).containsAll(listOf("Please share our results", "Tell us about the picnic", "Survey")) }
        // The text's parent, the whole row, gets the click rather than the text view itself.
        list.findViewById<View>(android.R.id.content).withText("Please share our results").let { it.parent as View }.performClick()

        val report = launch(ManagerBroadcastReportActivity::class.java, started(list))
        waitFor { texts(report).contains("Quarterly results are in") }
        // The percentages follow from the counts: 1 viewed of 2 recipients gives 50%, and 0
        // acknowledged or shared of 2 gives 0%.
        assertTrue(texts(report).containsAll(listOf("Ann Archer", "Please share our results", "A good quarter: tell your network.",
            "Recipients: 2", "Viewed: 1 of 2 (50%)", "Acknowledged: 0 of 2 (0%)", "Shared the post: 0 of 2 (0%)")))

        (report.findViewById<View>(android.R.id.content).withText("See who it reached").parent as View).performClick()
        val stats = launch(ManagerBroadcastReportStatsActivity::class.java, started(report))
        waitFor { texts(stats).contains("2 recipients, 1 viewed") }
        val rows = stats.findViewById<RecyclerView>(R.id.broadcast_report_recipients_list)
        // Waits for both recipient rows to be laid out before reading their names.
        waitFor { rows.childCount == 2 }
        assertTrue(texts(stats).containsAll(listOf("Bob Baker", "Cara Cole")))
    }

    @Test
    fun unreachedRecipientsShowAnErrorNotZeroCounts() {
        signInAs("ann", "secret1")
        // With the server stopped, the stats request fails. The test then expects an error dialog
        // and no line ending in viewed, so a failed load must not show zero counts.
        server.stop()
        val stats = launch(ManagerBroadcastReportStatsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ManagerBroadcastReportStatsActivity::class.java).putExtra("com.garlevio.android.voicestorm.BroadcastId", 902L))
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing } }
        assertFalse(texts(stats).any { it.endsWith(" viewed") })
    }

    @Test
    fun aReopenedReportShowsNewCountsAndNoEmptyDocuments() {
        signInAs("ann", "secret1")
        val intent = reportIntent(902)
        // The controller is kept so the test can take the first activity through pause, stop and
        // destroy itself before opening a second one with the same intent.
        val first = Robolectric.buildActivity(ManagerBroadcastReportActivity::class.java, intent).setup()
        waitFor { texts(first.get()).contains("Viewed: 1 of 2 (50%)") }
        // This broadcast has no documents, so the Documents heading must stay hidden.
        assertFalse(texts(first.get()).contains("Documents"))
        first.get().finish()
        first.pause().stop().destroy()

        // A second viewer is added to the stored broadcast. The reopened report must then show 2
        // of 2 (100%), which passes only if the new screen fetches again instead of reusing the
        // first screen's counts.
        broadcast(902).getAsJsonArray("views").add(12)
        val again = launch(ManagerBroadcastReportActivity::class.java, intent)
        waitFor { texts(again).contains("Viewed: 2 of 2 (100%)") }
    }

    @Test
    fun aTurnedReportReloadsOnAPull() {
        signInAs("ann", "secret1")
        val intent = reportIntent(902)
        val report = Robolectric.buildActivity(ManagerBroadcastReportActivity::class.java, intent).setup()
        waitFor { texts(report.get()).contains("Viewed: 1 of 2 (50%)") }
        // Turned, the report shows the details it holds; a pull then binds them a second time.
        report.recreate()
        broadcast(902).getAsJsonArray("views").add(12)
        // Calls onRefresh on the one report fragment present after recreate, as the pull gesture
        // would; single() fails if recreate leaves two fragments.
        report.get().supportFragmentManager.fragments.filterIsInstance<ManagerBroadcastReportFragment>().single().onRefresh()
        waitFor { texts(report.get()).contains("Viewed: 2 of 2 (100%)") }
    }

    @Test
    fun recipientOpensTheBroadcastFromItsNotificationAndAcknowledgesIt() {
        signInAs("bob", "secret2")
        // tapPush returns the NotificationActivity, and the detail screen is whatever that
        // activity starts next.
        val detail = launch(BroadcastDetailActivity::class.java, started(tapPush(504, "Please share our results")))
        waitFor { texts(detail).contains("Acknowledge") }
        assertTrue(texts(detail).containsAll(listOf("Ann Archer", "Please share our results", "Quarterly results are in")))

        // Advances the main looper's clock by one second so that delayed work on it runs before
        // the test waits for the view to be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Read under the store's lock, which the stub holds while it marks the view.
        waitFor { synchronized(server.store) { broadcast(902).getAsJsonArray("views").toString() } == "[14,12]" }

        detail.findViewById<View>(R.id.broadcast_cta).performClick()
        waitFor { texts(detail).contains("You acknowledged this broadcast.") }
        // Acknowledging adds the viewer to readConfirmations and swaps the button for a
        // confirmation line.
        assertEquals("[12]", broadcast(902).getAsJsonArray("readConfirmations").toString())
        assertTrue(!texts(detail).contains("Acknowledge"))
    }

    @Test
    fun aSurveyBroadcastOpensItsSurvey() {
        signInAs("bob", "secret2")
        val detail = launch(BroadcastDetailActivity::class.java, started(tapPush(503, "Tell us about the picnic")))
        waitFor { texts(detail).contains("Take the survey") }
        detail.findViewById<View>(R.id.broadcast_cta).performClick()
        // The survey is started for a result, so it is read from nextStartedActivityForResult
        // rather than from nextStartedActivity.
        val survey = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(SurveyActivity::class.java.name, survey.component!!.className)
        // getLongExtra falls back to 0 when the extra is missing, so a missing survey id fails
        // against 951.
        assertEquals(951L, survey.getLongExtra("com.garlevio.android.voicestorm.SurveyId", 0))
    }
}
