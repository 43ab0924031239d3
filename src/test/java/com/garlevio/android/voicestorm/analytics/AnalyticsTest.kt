/*
 * Checks that screen events reach Datadog only while consent is granted, and that the choice is
 * kept. Each check counts one event name in Datadog.sentEvents before and after launching
 * LoginActivity.
 */
package com.garlevio.android.voicestorm.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.DataDogAnalyticsProvider
import app.analytics.isGranted
import com.datadog.android.Datadog
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun shown() = Datadog.sentEvents().count { it == "I PerformanceLoginDialogShown" }

    @Test
    fun screenEventsReachTheBackEndOnlyWithConsent() {
        // The provider was added at the app's start; the community turns it on once signed in.
        signInAs("ann", "secret1")
        assertTrue(Datadog.isInitialized())
        // Both !! fail the test if the provider reference or its target is null.
        val provider = DataDogAnalyticsProvider.reference()!!.get()!!

        provider.updateConsent(true)
        // Counts are compared against the figure before the launch, so events from signing in do
        // not matter.
        val before = shown()
        launch(LoginActivity::class.java)
        assertTrue(shown() > before)
        assertTrue(provider.getConsent().isGranted())

        provider.updateConsent(false)
        val granted = shown()
        launch(LoginActivity::class.java)
        // With consent withdrawn, the launch adds no event to the count.
        assertEquals(granted, shown())
        assertFalse(provider.getConsent().isGranted())
        // The choice is kept for the next start.
        assertFalse(DataDogAnalyticsProvider(ApplicationProvider.getApplicationContext<Context>()).getConsent().isGranted())
    }
}
