/*
 * Everything held about one broadcast: its message and sender, its divisions and recipients, its
 * view and confirmation counts, and its attached posts, images and documents.
 */
package com.garlevio.dsapi.v1.type

import java.util.Date

/**
 * Every property has a default, so a no-argument constructor exists and a missing value stays
 * null, 0 or false.
 */
data class DsApiBroadcastDetails(
    @JvmField var headline: String? = null,
    @JvmField var customMessage: String? = null,
    var priority: DsApiEnums.UserNotificationPriorityEnum? = null,
    @JvmField var sentDate: Date? = null,
    @JvmField var senderInfo: DsApiUserOverview? = null,
    @JvmField var divisions: List<DsApiDivision>? = null,
    @JvmField var recipients: DsApiBroadcastRecipients? = null,
    @JvmField var stats: DsApiBroadcastDetails.Stats? = null,
    @JvmField var posts: List<DsApiPost>? = null,
    @JvmField var images: Map<String, DsApiImageInfo>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
    @JvmField var readConfirmationRequested: Boolean = false,
    @JvmField var id: Long = 0L,
) {
    /**
     * Totals for the broadcast, each a Long starting at 0: views, read confirmations, unique post
     * shares and unique post views.
     */
    data class Stats(
        @JvmField var views: Long = 0L,
        @JvmField var readConfirmations: Long = 0L,
        @JvmField var uniquePostShares: Long = 0L,
        @JvmField var uniquePostViews: Long = 0L,
    )
}
