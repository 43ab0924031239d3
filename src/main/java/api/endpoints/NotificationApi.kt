/*
 * Builds request objects for the user notification endpoints: one notification, a filtered list, a
 * count, a summary, and two POST calls that mark notifications read or confirm reading. Each
 * method fills a fresh map, adding nullable arguments only when they are non-null, then passes a
 * response type, verb and path to network.ApiRequest.ApiRequestBuilder. List arguments become one
 * comma-separated string rather than repeated keys. Nothing is shared between calls.
 */
package api.endpoints

import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiUserNotification
import com.garlevio.dsapi.v1.type.DsApiUserNotifications
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsCount
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsSummary

object NotificationApi {
    fun getUserNotification(id: Long, userId: Long?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        // The id goes straight into the path, so notification 42 gives user/notifications/42, and
        // userId stays optional.
        return network.ApiRequest.ApiRequestBuilder(DsApiUserNotification::class, "GET", "user/notifications/$id", false)
            .params(params)
            .build()
    }

    /**
     * States are joined by their enum names, so a list of X and Y becomes "X,Y". An empty list
     * still adds the key with an empty string, because only null is skipped. before, after and
     * limit are passed through unchecked.
     */
    fun getUserNotifications(userId: Long?, states: List<DsApiEnums.UserNotificationState>?, before: Long?, after: Long?, limit: Int?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        if (states != null) params["states"] = states.joinToString(",") { it.name }
        if (before != null) params["before"] = before
        if (after != null) params["after"] = after
        if (limit != null) params["limit"] = limit
        return network.ApiRequest.ApiRequestBuilder(DsApiUserNotifications::class, "GET", "user/notifications", false)
            .params(params)
            .build()
    }

    fun getNotificationsCount(userId: Long?, states: List<DsApiEnums.UserNotificationState>?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        if (states != null) params["states"] = states.joinToString(",") { it.name }
        return network.ApiRequest.ApiRequestBuilder(DsApiUserNotificationsCount::class, "GET", "user/notifications/count", false)
            .params(params)
            .build()
    }

    fun getNotificationsSummary(userId: Long?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        return network.ApiRequest.ApiRequestBuilder(DsApiUserNotificationsSummary::class, "GET", "user/notifications/summary", false)
            .params(params)
            .build()
    }

    /**
     * Ids are joined as plain numbers, so [3, 7] becomes "3,7". The source is required and is
     * always sent by its enum name.
     */
    fun markAsRead(userId: Long?, ids: List<Long>?, includePrevious: Boolean?, source: DsApiEnums.NotificationActionSource): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        if (ids != null) params["ids"] = ids.joinToString(",")
        if (includePrevious != null) params["includePrevious"] = includePrevious
        params["source"] = source.name
        return network.ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "user/notifications/read", false)
            .params(params)
            .build()
    }

    /**
     * Ids are required here, so an empty list still sends an empty ids value.
     */
    fun confirmRead(userId: Long?, ids: List<Long>): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (userId != null) params["userId"] = userId
        params["ids"] = ids.joinToString(",")
        return network.ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "user/notifications/readconfirmation", false)
            .params(params)
            .build()
    }
}
