package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** A broadcast was shown; [onViewed] is told whether it now counts as viewed. */
class BroadcastViewed(val broadcastId: Any?, val onViewed: (Any?) -> Void?) : AnalyticsEvent()
