package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The fingerprint prompt ended with an error, or was cancelled. */
class ErrorBiometricAuth(val message: String) : AnalyticsEvent()
