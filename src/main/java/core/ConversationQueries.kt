/*
 * Each function builds an ApiRequest from one of the endpoint helpers, filling the arguments it
 * does not expose with fixed values, and hands it to send. send passes the request to the app's
 * DsApi client. Results come back as a DsApiResponse typed by the expected body, and calls whose
 * body is not read use Any. The object keeps no state of its own.
 */
package core

import api.endpoints.CategoryEndpoint
import api.endpoints.ConversationEndpoints
import api.endpoints.MobileApi
import api.endpoints.NotificationApi
import api.endpoints.SubscriptionApi
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiCategories
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.dsapi.v1.type.DsApiCategorySubCounts
import com.garlevio.dsapi.v1.type.DsApiConversation
import com.garlevio.dsapi.v1.type.DsApiConversations
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiGetCategoriesLatestPost
import com.garlevio.dsapi.v1.type.DsApiPostStream
import com.garlevio.dsapi.v1.type.DsApiUserNotifications
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsCount
import network.ApiRequest

/**
 * The app's server calls as one call each: builds the request and sends it on the calling
 * thread, so callers run these on the app's executor.
 */
object ConversationQueries {
    /**
     * T is inferred from each caller's declared return type.
     */
    private fun <T> send(request: ApiRequest): DsApiResponse<T> = VoiceStormApp.instance.dsApi.send(request)

    /**
     * Returns the request without sending it; postMobileDevice builds it here and sends it.
     */
    @JvmStatic
    fun postMobileDeviceCall(type: DsApiEnums.MobileDeviceTypeEnum, token: String?, appId: String): ApiRequest =
        MobileApi.registerDevice(type, token, appId)

    @JvmStatic
    fun postMobileDevice(type: DsApiEnums.MobileDeviceTypeEnum, token: String?, appId: String): DsApiResponse<*> =
        send<Any>(postMobileDeviceCall(type, token, appId))

    /**
     * Built with the same three values as registration, so the same type, token and app id name
     * the device being removed.
     */
    @JvmStatic
    fun removeMobileDevice(type: DsApiEnums.MobileDeviceTypeEnum, token: String?, appId: String): DsApiResponse<*> =
        send<Any>(MobileApi.removeDevice(type, token, appId))

    /**
     * The last three arguments of getUserNotifications are left null.
     */
    @JvmStatic
    fun getNotifications(userId: Long?, states: List<DsApiEnums.UserNotificationState>?): DsApiResponse<DsApiUserNotifications> =
        send(NotificationApi.getUserNotifications(userId, states, null, null, null))

    /**
     * Only notifications in the New state are counted.
     */
    @JvmStatic
    fun getNotificationCount(userId: Long?): DsApiResponse<DsApiUserNotificationsCount> =
        send(NotificationApi.getNotificationsCount(userId, listOf(DsApiEnums.UserNotificationState.New)))

    /**
     * The ids are marked read with the notification list given as the source of the action; the
     * first and third arguments are null.
     */
    @JvmStatic
    fun markNotificationsRead(ids: List<Long>): DsApiResponse<*> =
        send<Any>(NotificationApi.markAsRead(null, ids, null, DsApiEnums.NotificationActionSource.NotificationList))

    @JvmStatic
    fun getConversations(archived: Boolean, skip: Int, take: Int, query: String?): DsApiResponse<DsApiConversations> =
        send(ConversationEndpoints.getConversations(archived, skip, take, query))

    /**
     * Passes 0 and 1 and then null for every remaining argument of
     * ConversationEndpoints.getConversation.
     */
    @JvmStatic
    fun getConversation(id: String): DsApiResponse<DsApiConversation> =
        send(ConversationEndpoints.getConversation(id, 0, 1, null, null, null, null, null))

    /**
     * The flag picks archive or unarchive, so one function covers both directions.
     */
    @JvmStatic
    fun setConversationArchived(id: String, archived: Boolean): DsApiResponse<*> =
        send<Any>(if (archived) ConversationEndpoints.archiveConversation(id) else ConversationEndpoints.unarchiveConversation(id))

    /**
     * Only the type and text are given; the other seven arguments of createConversation are null.
     */
    @JvmStatic
    fun createConversation(type: DsApiEnums.ConversationTypeEnum?, messageText: String): DsApiResponse<DsApiConversation> =
        send(ConversationEndpoints.createConversation(type, messageText, null, null, null, null, null, null, null))

    @JvmStatic
    fun getCategories(publicOnly: Boolean?): DsApiResponse<DsApiCategories> =
        send(CategoryEndpoint.getCategories(publicOnly))

    @JvmStatic
    fun getCategory(id: Long): DsApiResponse<DsApiCategory> = send(CategoryEndpoint.getCategory(id))

    /** One page of the community's feed (category 0 holds every post), from the post after [startFromPostId]. */
    @JvmStatic
    fun getPostsCategories(communityId: Long, notificationTypeId: Int, filterChildPosts: Boolean?, maxPosts: Int?, startFromPostId: Int?, idsOnly: Boolean?): DsApiResponse<DsApiPostStream> =
        send(CategoryEndpoint.getCategoryPosts(0, null, idsOnly, startFromPostId, maxPosts, filterChildPosts))

    @JvmStatic
    fun getSubscribedCategories(userId: Long): DsApiResponse<DsApiCategories> = send(SubscriptionApi.getSubscriptions(userId))

    /**
     * The ids are copied into a mutable list of Any, the form this call passes to
     * SubscriptionApi.subscribeCategories.
     */
    @JvmStatic
    fun subscribeCategories(userId: Long, categoryIds: List<Long>): DsApiResponse<DsApiCategories> =
        send(SubscriptionApi.subscribeCategories(userId, categoryIds.toMutableList<Any>()))

    @JvmStatic
    fun unsubscribeCategory(userId: Long, categoryId: Long): DsApiResponse<DsApiCategories> =
        send(SubscriptionApi.unsubscribeCategory(userId, categoryId))

    /**
     * All ids go in one request rather than one request per category.
     */
    @JvmStatic
    fun getCategorySubscriptionCounts(categoryIds: List<Long>): DsApiResponse<DsApiCategorySubCounts> =
        send(CategoryEndpoint.getCategorySubscriptionCounts(categoryIds))

    /**
     * As with the counts above, one request carries every id.
     */
    @JvmStatic
    fun getLatestCategoryPosts(categoryIds: List<Long>): DsApiResponse<DsApiGetCategoriesLatestPost> =
        send(CategoryEndpoint.getLatestCategoryPosts(categoryIds))
}
