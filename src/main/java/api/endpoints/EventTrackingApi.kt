/*
 * Builds event-reporting requests, all expecting a DsApiSuccess response; every method uses POST
 * except updateDuration, which uses PUT. Each method follows one pattern: create a LinkedHashMap,
 * add required values unconditionally, add each nullable value only when it is non-null, then pass
 * the map to ApiRequestBuilder with a path and call build. Enum arguments are sent by their
 * constant name. In every method the activity arguments map to the keys activitySource,
 * activityReason and activityDetail.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiEnums.CustomLinkTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.MediaViewEventTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivityReasonEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivitySourceEnum
import com.garlevio.dsapi.v1.type.DsApiSuccess
import java.util.Date
import java.util.LinkedHashMap

object EventTrackingApi {
    /**
     * The post id travels in the path, so only the optional user and activity values can reach the
     * map.
     */
    fun trackDiscussionView(
    id: String,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        // LinkedHashMap keeps insertion order, so keys reach the builder in the order they are
        // added below. A null argument adds no key at all.
        val params = LinkedHashMap<String, Any>()
        userId?.let { params["userId"] = userId }
        // The argument is called userActivitySource but the key is activitySource. name yields the
        // enum constant's identifier.
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/post/$id/discussionview", false).params(params).build()
    }

    fun trackBiometricLogin(
    deviceId: String,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // deviceId is required and always sent, while the user and activity fields stay optional.
        params["deviceId"] = deviceId
        userId?.let { params["userId"] = userId }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/login/biometric", false).params(params).build()
    }

    fun trackClick(
    clickData: String?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // Only clickData and the activity values are sent, and unlike the post events, there is no
        // userId argument.
        clickData?.let { params["clickData"] = clickData }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/click", false).params(params).build()
    }

    fun trackCommunityLinkClick(
    communityLinkId: Long,
    location: CustomLinkTypeEnum,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // The link id goes in the path while location goes into the map by its enum name. Both are
        // required arguments.
        params["location"] = location.name
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/click/community/link/$communityLinkId", false).params(params).build()
    }

    fun trackInviteShare(
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        // No id or user is sent, only the optional activity values, so with all three null an
        // empty map is passed to params.
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/invite/share", false).params(params).build()
    }

    fun trackMediaView(
    id: String,
    mediaViewEventType: MediaViewEventTypeEnum?,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // The media event type goes under the key eventType and is absent when null.
        mediaViewEventType?.let { params["eventType"] = mediaViewEventType.name }
        userId?.let { params["userId"] = userId }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/post/$id/mediaview", false).params(params).build()
    }

    fun trackPostView(
    id: String,
    externalUserId: String?,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // externalUserId and userId are independent, so either, both or neither may be sent.
        externalUserId?.let { params["externalUserId"] = externalUserId }
        userId?.let { params["userId"] = userId }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/post/$id/postview", false).params(params).build()
    }

    fun trackDocumentView(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        // Document views use a path under event/documents instead of event/post like the other
        // view events.
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/documents/$id/track", false).params(params).build()
    }

    fun trackSession(
    startDate: Date?,
    seconds: Int?,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // The Date object itself is put in the map, so how it becomes text is up to
        // ApiRequestBuilder, not this method.
        startDate?.let { params["startDate"] = startDate }
        // Here seconds is nullable, unlike in updateDuration where it is required.
        seconds?.let { params["seconds"] = seconds }
        userId?.let { params["userId"] = userId }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "event/session", false).params(params).build()
    }

    fun updateDuration(
    id: String,
    durationId: Int,
    seconds: Int,
    userId: Long?,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // seconds is always sent, and both ids go into the path. For example, id "p1" with
        // durationId 7 gives event/post/p1/duration/7.
        params["seconds"] = seconds
        userId?.let { params["userId"] = userId }
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        return ApiRequestBuilder(DsApiSuccess::class, "PUT", "event/post/$id/duration/$durationId", false).params(params).build()
    }

}
