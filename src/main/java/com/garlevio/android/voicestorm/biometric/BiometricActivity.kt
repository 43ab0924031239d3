/*
 * Makes a signed-in user unlock with biometrics before going on, and tells the caller how it ended
 * through the activity result. RESULT_CANCELED is set first, the fragment switches it to RESULT_OK
 * on success, and the Up button gives RESULT_FIRST_USER after sign-out. An analytics session
 * starts in onCreate and stops only when the activity is finishing.
 */
package com.garlevio.android.voicestorm.biometric

import analytics.AnalyticsSession
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.RequiresApi
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.AccentlessActivity
import account.AccountManager
import account.FcmPrefs
import config.FcmConfig

@RequiresApi(Build.VERSION_CODES.Q)
class BiometricActivity : AccentlessActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a signed-in account is asked; without one no prompt is shown and no result is set.
        if (!accountState().isLoggedIn) return

        isNavigationLocked = true
        // This is the default result, so any exit other than a successful prompt or Up reports
        // cancelled.
        setResult(Activity.RESULT_CANCELED)
        AnalyticsSession.getInstance().start()

        // This stays locked unless FcmConfig has no token and the stored FcmPrefs count is above
        // zero.
        isNavigationLocked = !(FcmConfig.getToken() == null && FcmPrefs.getCount(appContext()) > 0)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a second prompt.
        if (savedInstanceState == null) {
            val biometricFragment = BiometricFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, biometricFragment, BiometricFragment.FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            android.R.id.home -> {
                // Up signs the account out, so returning from Accounts cannot skip the biometric
                // check.
                AccountManager.clearLoginInfo(this)
                ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Accounts)
                setResult(Activity.RESULT_FIRST_USER)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the activity is only hidden, so the session ends only on a real
        // finish.
        if (isFinishing) AnalyticsSession.getInstance().stop()
    }
}
