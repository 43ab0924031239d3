package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The user signed out. */
class Logout : AnalyticsEvent()
