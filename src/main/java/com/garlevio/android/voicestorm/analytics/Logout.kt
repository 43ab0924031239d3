package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The member signed out, or the account was deleted. */
class Logout : AnalyticsEvent()
