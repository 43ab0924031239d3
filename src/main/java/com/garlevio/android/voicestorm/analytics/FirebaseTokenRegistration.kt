package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The device's push token was registered with the server, or failed to be. */
class FirebaseTokenRegistration(val success: Boolean, val errorMessage: String?) : AnalyticsEvent()
