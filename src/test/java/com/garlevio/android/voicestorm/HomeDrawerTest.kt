/*
 * Robolectric tests of the home screen's navigation drawer and app bar against the local
 * ApiServer, each signing in with signInAs and launching MainActivity. Extension helpers open the
 * drawer, wait for a labelled row, read the rows' visible texts and click rows through the list's
 * adapter. The tests show that a stored push token decides whether the drawer offers a community
 * code row or a sign-out row.
 */
package com.garlevio.android.voicestorm

import account.FcmPrefs
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.activity.WebActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun MainActivity.drawerList(): ListView = findViewById(R.id.profile_community_option_list)!!

    /** Opens the drawer as the menu button does and waits for the row with this label. */
    private fun MainActivity.openDrawerAt(label: String): Int {
        getBinding().drawerLayout.openDrawer(GravityCompat.START)
        var position = -1
        waitFor {
            // The drawer fills its list each time it starts to open.
            onDrawerSlide(drawerList(), 0f)
            onDrawerSlide(drawerList(), 0.5f)
            // Rows are built through the adapter's getView rather than read from the list's
            // children, which may not be laid out yet; -1 keeps the wait going.
            position = (0 until drawerList().adapter.count).firstOrNull { visibleTexts(drawerList().adapter.getView(it, null, drawerList())).contains(label) } ?: -1
            position >= 0
        }
        return position
    }

    private fun MainActivity.drawerTexts(): List<String> =
        (0 until drawerList().adapter.count).flatMap { visibleTexts(drawerList().adapter.getView(it, null, drawerList())) }

    private fun MainActivity.tap(position: Int) {
        val list = drawerList()
        // performItemClick runs the list's item-click listener with the same position and id that
        // a real tap would pass.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    private fun home(): MainActivity {
        signInAs("ann", "secret1")
        return launch(MainActivity::class.java)
    }

    @Test
    fun headerShowsUserAndPointsOnceLeaderboardsLoad() {
        val home = home()
        home.openDrawerAt("Leaderboards")
        // Row 0 is the header; when the list has no child laid out yet, the adapter's view for row
        // 0 is used instead.
        val header = home.drawerList().getChildAt(0) ?: home.drawerList().adapter.getView(0, null, home.drawerList())
        waitFor { visibleTexts(header).contains("120 points") }
        assertTrue(visibleTexts(header).contains("Ann Archer"))
    }

    @Test
    fun theAppBarShowsTheCommunitysName() {
        val toolbar = home().getBinding().toolbar
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().single()
        // A single pass of the main looper lays out the toolbar before the title's width is
        // checked.
        waitFor { true }
        assertEquals("Acme News", title.text.toString())
        assertTrue(title.width > 0)
    }

    @Test
    fun itemsOpenTheirScreens() {
        val home = home()
        home.tap(home.openDrawerAt("Help"))
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        launch(WebActivity::class.java, web)
        home.tap(home.openDrawerAt("Acme intranet"))
        assertEquals("http://localhost/acme-intranet", shadowOf(home).nextStartedActivity.dataString)
        home.tap(home.openDrawerAt("Send feedback"))
        // Feedback is sent through a chooser, so the test checks only the intent's action.
        assertEquals("android.intent.action.CHOOSER", shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun withoutAPushTokenTheDrawerOffersTheCommunityCodeAndSwitchingCommunityNotSignOut() {
        val home = home()
        home.openDrawerAt("Community code")
        home.tap(home.openDrawerAt("Switch community"))
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertFalse("Sign out" in home.drawerTexts())
    }

    @Test
    fun signOutReturnsToSignIn() {
        // The push token FcmRegistrar stores once the device is registered.
        FcmPrefs.setFcmRegistrationToken(ApplicationProvider.getApplicationContext(), "push-token")
        val home = home()
        home.openDrawerAt("Leaderboards")
        assertFalse("Community code" in home.drawerTexts())
        home.tap(home.openDrawerAt("Sign out"))
        waitFor { !SessionManager.getInstance().isLoggedIn }
        // Signing out clears the stored push token.
        assertEquals("", FcmPrefs.getFcmRegistrationToken(ApplicationProvider.getApplicationContext()))
        val main = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val next = launch(MainActivity::class.java, main)
        // The new MainActivity finishes at once because no one is signed in, and starts
        // LoginActivity instead.
        assertTrue(next.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
    }
}
