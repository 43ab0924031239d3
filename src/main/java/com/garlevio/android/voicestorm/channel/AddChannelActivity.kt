package com.garlevio.android.voicestorm.channel

import android.content.Intent
import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/**
 * The member's social accounts (the drawer's Social accounts, the share screen's add-channel); a
 * network's sign-in page returns here through [VoiceStormCallbackActivity].
 */
class AddChannelActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, AddChannelPickerFragment().apply { arguments = intent.extras }, TAG)
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentByTag(TAG) as? AddChannelPickerFragment)?.onChannelConnected(intent.data)
    }

    private companion object {
        const val TAG = "AddChannelPickerFragment"
    }
}
