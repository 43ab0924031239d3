package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** Shows the member's divisions on their own, as the drawer opens them. */
class DivisionsActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, DivisionsFragment())
                .commit()
        }
    }
}
