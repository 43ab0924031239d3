package com.garlevio.android.voicestorm.settings

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** Shows the member's email setting. */
class EmailSettingActivity : HelperActivity() {
    override fun getTitleResource(): Int = R.string.title_activity_email_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, EmailSettingFragment())
                .commit()
        }
    }
}
