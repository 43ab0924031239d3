package com.garlevio.android.voicestorm.custompage

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** A community's custom page, opened by its id (a push names it). */
class CustomPageActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CustomPageFragment().apply { arguments = intent.extras }, CustomPageFragment.TAG)
                .commit()
        }
    }
}
