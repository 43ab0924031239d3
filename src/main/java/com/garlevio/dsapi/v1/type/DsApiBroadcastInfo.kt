/*
 * A broadcast as it appears in a list, with flags for whether it has been viewed and
 * read-confirmed, and its post's id.
 */
package com.garlevio.dsapi.v1.type

import java.util.Date

/**
 * Unlike the details type, this keeps survey ids as a list of Long and the post id as a String.
 */
data class DsApiBroadcastInfo(
    @JvmField var id: Long = 0L,
    @JvmField var headline: String? = null,
    var priority: DsApiEnums.UserNotificationPriorityEnum? = null,
    @JvmField var sentDate: Date? = null,
    @JvmField var surveyIds: List<Long>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
    @JvmField var customMessage: String? = null,
    @JvmField var senderInfo: DsApiUserOverview? = null,
    @JvmField var readConfirmationRequested: Boolean = false,
    @JvmField var hasViewed: Boolean = false,
    @JvmField var hasReadConfirmed: Boolean = false,
    @JvmField var postId: String? = null,
)
