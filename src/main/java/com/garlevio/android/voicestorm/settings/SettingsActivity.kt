/*
 * A screen that shows the member's settings by placing SettingsFragment in its container, under
 * the title its HelperActivity base asks for.
 */
package com.garlevio.android.voicestorm.settings

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** The member's settings. */
class SettingsActivity : HelperActivity() {
    override fun getTitleResource(): Int = R.string.title_activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SettingsFragment(), SettingsFragment.TAG)
                .commit()
        }
    }
}
