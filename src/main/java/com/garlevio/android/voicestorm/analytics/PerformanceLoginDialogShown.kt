package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The sign-in screen was shown. */
class PerformanceLoginDialogShown : AnalyticsEvent()
