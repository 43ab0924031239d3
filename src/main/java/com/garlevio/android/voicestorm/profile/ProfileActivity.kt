package com.garlevio.android.voicestorm.profile

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** A member's profile, opened by the member's id (an author, an avatar, the drawer's header, an award push). */
class ProfileActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ProfileViewFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
