package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** Changing the feed subscriptions failed with this message. */
class UserSubscriptionFailed(val message: String?) : AnalyticsEvent()
