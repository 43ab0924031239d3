package com.garlevio.android.voicestorm.channel

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** The channel picker, opened by the share screen for its result (the chosen channel ids). */
class ChannelsActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ChannelsFragment().apply { arguments = intent.extras }, "ChannelsFragment")
                .commit()
        }
    }
}
