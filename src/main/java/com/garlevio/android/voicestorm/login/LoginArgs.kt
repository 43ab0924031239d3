package com.garlevio.android.voicestorm.login

import android.os.Bundle
import com.garlevio.android.voicestorm.VoiceStormApp

/**
 * What the sign-in screens are started with: the app and LoginActivity's extras.
 */
class LoginArgs(val app: VoiceStormApp, val extras: Bundle)
