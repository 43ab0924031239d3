package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiBroadcastInfo(
    @JvmField var id: Long = 0L,
    @JvmField var headline: String? = null,
    var priority: DsApiEnums.UserNotificationPriorityEnum? = null,
    @JvmField var sentDate: Date? = null,
    @JvmField var surveyIds: List<Long>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
)
