package com.garlevio.android.voicestorm.biometric

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.test.core.app.ApplicationProvider
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.settings.SettingsActivity
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import session.SessionManager
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class BiometricLockTest {
    private val server = startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun fingerprintDevice() {
        AndroidKeyStoreStandIn.install()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // The setting is changed before signInAs, so the signed-in session sees biometrics
        // enabled.
        server.store.communityByCode("acme").json.getAsJsonObject("settings").addProperty("enableBiometricAuthentication", true)
        signInAs("ann", "secret1")
    }

    @After
    fun stop() = server.stop()

    /** Opens settings, which asks for the fingerprint first; returns both screens and the request. */
    private fun lockedScreen(): Triple<SettingsActivity, Intent, BiometricActivity> {
        val settings = launch(SettingsActivity::class.java, ActivityNavigator.intentFor(context, ActivityDestination.Settings))
        assertTrue(settings.security.isLocked())
        // Settings itself starts the biometric request right after launch.
        val request = nextStarted(settings)
        assertEquals(BiometricActivity::class.java.name, request.component!!.className)
        val prompt = launch(BiometricActivity::class.java, request)
        // The prompt appears only after the activity has started, hence the wait.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        return Triple(settings, request, prompt)
    }

    @Test
    fun fingerprintUnlocksTheApp() {
        val (settings, request, prompt) = lockedScreen()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { prompt.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).resultCode)

        // Delivering RESULT_OK to Settings is what unlocks it.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(settings.isFinishing)
        assertFalse(settings.security.isLocked())
        assertTrue(SessionManager.getInstance().isLoggedIn)
        // Unlocked once, the next screen opens without asking.
        launch(SettingsActivity::class.java, ActivityNavigator.intentFor(context, ActivityDestination.Settings)).let {
            // No started activity means no new biometric request once unlocked.
            assertNull(shadowOf(it).nextStartedActivity)
        }
    }

    @Test
    fun comingBackToTheAppAsksAgain() {
        // The controller is kept so the test can step the activity through stop and restart.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, ActivityNavigator.intentFor(context, ActivityDestination.Settings)).setup()
        // The unlock request is answered with OK directly, without showing a prompt.
        shadowOf(screen.get()).receiveResult(nextStarted(screen.get()), Activity.RESULT_OK, null)
        assertFalse(screen.get().security.isLocked())

        screen.pause().stop()
        // Stopping the screen locks it again.
        assertTrue(screen.get().security.isLocked())
        screen.restart().start().resume()
        // Resuming after the stop starts a new biometric request.
        assertEquals(BiometricActivity::class.java.name, nextStarted(screen.get()).component!!.className)
    }

    @Test
    fun cancelSignsOut() {
        val (settings, request, prompt) = lockedScreen()
        // The negative button error carries the "Sign out" label.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Sign out")
        waitFor { prompt.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).resultCode)

        shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertTrue(settings.isFinishing)
        assertFalse(SessionManager.getInstance().isLoggedIn)
        // A canceled result finishes Settings, ends the session and starts MainActivity.
        assertEquals(MainActivity::class.java.name, nextStarted(settings).component!!.className)
    }
}
