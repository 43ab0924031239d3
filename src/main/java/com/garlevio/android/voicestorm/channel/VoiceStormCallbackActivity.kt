package com.garlevio.android.voicestorm.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination

/**
 * Receives the app's callback URI from a browser or custom tab (the web sign-in's return) and
 * hands it, as the intent's data, to the screen the URI names, which is brought back to the top.
 */
class VoiceStormCallbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        val destination = uri?.getQueryParameter(ACTIVITY_TYPE)
            ?.let { name -> ActivityDestination.values().firstOrNull { it.name == name } }
        if (destination != null) {
            startActivity(
                ActivityNavigator.intentFor(
                    this, destination, null,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ).setData(uri)
            )
        }
        finish()
    }

    companion object {
        /** The callback URI the manifest routes to this activity. */
        const val APP_URI = "pulseplus://auth/"
        private const val ACTIVITY_TYPE = "activityType"

        @JvmStatic
        fun addActivityTypeToUri(uri: Uri, destination: ActivityDestination): Uri =
            uri.buildUpon().appendQueryParameter(ACTIVITY_TYPE, destination.name).build()
    }
}
