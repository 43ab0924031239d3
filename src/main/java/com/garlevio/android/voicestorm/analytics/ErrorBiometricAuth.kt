package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** Biometric unlock failed with this error. */
class ErrorBiometricAuth(val error: String) : AnalyticsEvent()
