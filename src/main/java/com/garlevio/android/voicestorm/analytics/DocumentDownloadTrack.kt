package com.garlevio.android.voicestorm.analytics

import app.analytics.AnalyticsEvent
import com.garlevio.dsapi.v1.type.DsApiEnums

/** A post's document was downloaded: which one, why, and from where (null when not known). */
class DocumentDownloadTrack(
    val documentId: String?,
    val reason: DsApiEnums.UserActivityReasonEnum,
    val source: String?,
) : AnalyticsEvent()
