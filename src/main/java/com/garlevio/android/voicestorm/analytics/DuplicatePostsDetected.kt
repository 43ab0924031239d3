package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** The feed held the same post more than once; the attributes say which. */
class DuplicatePostsDetected(val attributes: Map<String, Any?>) : AnalyticsEvent()
