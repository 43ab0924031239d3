/*
 * Hosts PasswordSettingFragment in the container view and passes it this activity's intent extras
 * as arguments.
 */
package com.garlevio.android.voicestorm.settings

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

class PasswordSettingActivity : HelperActivity() {
    protected override fun getTitleResource(): Int {
        return R.string.title_activity_password_setting
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the session is redirecting elsewhere, no fragment is added.
        if (getSessionState().isRedirecting()) {
            return
        }
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val passwordSettingFragment = PasswordSettingFragment()
            passwordSettingFragment.arguments = intent.extras
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.container,
                    passwordSettingFragment,
                    PasswordSettingFragment.getFragmentTag()
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // This item ends the activity with RESULT_OK; every other item goes to the default
        // handling.
        if (id == 16908332) {
            setResult(Activity.RESULT_OK)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
