/*
 * Builds ApiRequest objects for broadcast operations: reading a broadcast, its management details
 * and its recipients, paging the broadcast list, creating a broadcast, recording a read
 * confirmation or a view, and uploading an image. Each method passes a method, a relative path and
 * a class argument to ApiRequest.ApiRequestBuilder and returns the request without sending it. No
 * state is shared between calls, so the methods can be called in any order. Optional inputs go
 * into a fresh parameter map only when they are non-null, so a caller leaves a field out by
 * passing null.
 */
package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipientList
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiOrganizationalHierarchy
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiUploadBroadcastImage

import java.util.Date

object BroadcastEndpoint {
    /**
     * Plain GET with no query parameters; the id is the only input and goes straight into the
     * path, so id 42 gives broadcast/42.
     */
    fun getBroadcast(id: Long): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiBroadcastInfo::class, "GET", "broadcast/$id", false)
                .build()
    }

    /**
     * Same id lookup as getBroadcast, but under the manage/ prefix and built with
     * DsApiBroadcastDetails instead of DsApiBroadcastInfo.
     */
    fun getManageBroadcast(id: Long): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiBroadcastDetails::class, "GET", "manage/broadcast/$id", false)
                .build()
    }

    /**
     * Each filter and paging argument is independent, and a null one is left out of the request
     * instead of being sent as false or zero.
     */
    fun getBroadcastRecipients(
            id: Long,
            skip: Int?,
            take: Int?,
            hasViewed: Boolean?,
            hasReadConfirmed: Boolean?,
            hasViewedPost: Boolean?,
            hasSharedPost: Boolean?
    ): ApiRequest {
        // The map is typed String to Any, so it cannot hold nulls; the ?.let guards below keep
        // null arguments out. A call with every filter null builds an empty map.
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    skip?.let { this["skip"] = it }
                    take?.let { this["take"] = it }
                    hasViewed?.let { this["hasViewed"] = it }
                    hasReadConfirmed?.let { this["hasReadConfirmed"] = it }
                    hasViewedPost?.let { this["hasViewedPost"] = it }
                    hasSharedPost?.let { this["hasSharedPost"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiBroadcastRecipientList::class, "GET", "manage/broadcast/$id/recipients", false)
                .params(params)
                .build()
    }

    /**
     * Pages the broadcast list by skip and take; with both null, no paging keys are sent at all.
     */
    fun listBroadcasts(skip: Int?, take: Int?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    skip?.let { this["skip"] = it }
                    take?.let { this["take"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiBroadcastInfoList::class, "GET", "manage/broadcasts", false)
                .params(params)
                .build()
    }

    /**
     * Every field is optional, so the keys the create request carries depend only on which
     * arguments are non-null; no combination is checked or required here.
     */
    fun createBroadcast(
            subject: String?,
            heading: String?,
            message: String?,
            mobileMessage: String?,
            facebookMessage: String?,
            smsMessage: String?,
            userIds: List<*>?,
            groupIds: List<*>?,
            divisionIds: List<*>?,
            sendMobile: Boolean?,
            sendEmail: Boolean?,
            sendFacebook: Boolean?,
            sendSms: Boolean?,
            sendDate: Date?,
            waitUntilReady: Boolean?,
            priority: DsApiEnums.UserNotificationPriorityEnum?,
            readConfirmationRequested: Boolean?,
            tagIds: List<*>?,
            senderId: Long?,
            organizationalHierarchy: DsApiOrganizationalHierarchy?,
            staggerNotifications: Boolean?,
            imageIdentifier: String?,
            postId: String?,
            documents: List<*>?
    ): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    subject?.let { this["subject"] = it }
                    heading?.let { this["heading"] = it }
                    message?.let { this["message"] = it }
                    mobileMessage?.let { this["mobileMessage"] = it }
                    facebookMessage?.let { this["facebookMessage"] = it }
                    smsMessage?.let { this["smsMessage"] = it }
                    // Id lists become one comma-separated string of each element's toString, so
                    // listOf(3, 7, 9) becomes "3,7,9". An empty list still adds the key, with no
                    // ids in its value, while null leaves the key out.
                    userIds?.let { this["userIds"] = it.joinToString(",") }
                    groupIds?.let { this["groupIds"] = it.joinToString(",") }
                    divisionIds?.let { this["divisionIds"] = it.joinToString(",") }
                    // The four channel flags are stored under longer keys than their parameter
                    // names, so sendMobile becomes sendMobileNotification; renaming a key here
                    // changes what the request carries.
                    sendMobile?.let { this["sendMobileNotification"] = it }
                    sendEmail?.let { this["sendEmailNotification"] = it }
                    sendFacebook?.let { this["sendFacebookNotification"] = it }
                    sendSms?.let { this["sendSmsNotification"] = it }
                    // The Date object is stored as it is; how it gets written out is left to
                    // ApiRequest.
                    sendDate?.let { this["sendDate"] = it }
                    waitUntilReady?.let { this["waitUntilReady"] = it }
                    // Priority is sent as its enum constant name, so renaming a
                    // UserNotificationPriorityEnum constant changes the value that is sent.
                    priority?.let { this["priority"] = it.name }
                    readConfirmationRequested?.let { this["readConfirmationRequested"] = it }
                    tagIds?.let { this["tagIds"] = it.joinToString(",") }
                    senderId?.let { this["senderId"] = it }
                    // The hierarchy object is stored unconverted under
                    // organizationalHierarchyRecipients, unlike the id lists, which are joined
                    // into strings.
                    organizationalHierarchy?.let { this["organizationalHierarchyRecipients"] = it }
                    staggerNotifications?.let { this["staggerNotifications"] = it }
                    imageIdentifier?.let { this["imageIdentifier"] = it }
                    postId?.let { this["postId"] = it }
                    // Documents are joined like the id lists, using each element's toString.
                    documents?.let { this["documents"] = it.joinToString(",") }
                }
        // Creation is a POST to manage/broadcast built with DsApiBroadcastInfo, the same class
        // that getBroadcast uses.
        return ApiRequest.ApiRequestBuilder(DsApiBroadcastInfo::class, "POST", "manage/broadcast", false)
                .params(params)
                .build()
    }

    /**
     * userId is optional; when it is null the parameter map is empty, and only the broadcast id in
     * the path is sent.
     */
    fun confirmBroadcastRead(
            id: Long,
            userId: Long?
    ): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    userId?.let { this["userId"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "broadcast/$id/readconfirmation", false)
                .params(params)
                .build()
    }

    /**
     * Same shape as confirmBroadcastRead, but posts to the view path instead of readconfirmation.
     */
    fun markBroadcastViewed(
            id: Long,
            userId: Long?
    ): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    userId?.let { this["userId"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "broadcast/$id/view", false)
                .params(params)
                .build()
    }

    /**
     * Sends the raw bytes as the request body with the caller's content type, for example
     * "image/png"; it adds no query parameters and does no size or type check here.
     */
    fun uploadBroadcastImage(
            imageData: ByteArray,
            contentType: String
    ): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiUploadBroadcastImage::class, "PUT", "manage/broadcast/image", false)
                .body(imageData, contentType)
                .build()
    }

}
