package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent

/** Highlighting a search match in a post's text failed: the text and the match's range. */
class SearchPostsCaughtException(val text: String, val textLength: Int, val start: Int, val length: Int) : AnalyticsEvent()
