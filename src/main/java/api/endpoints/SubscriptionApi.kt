package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiCategories

import java.util.LinkedHashMap

/**
 * An api for subscribing to categories features.
 */
object SubscriptionApi {

    /**
     * Unsubscribe a user from a category.
     *
     * Returns a list of categories the user is still subscribed to.
     */
    fun unsubscribeCategory(
        userId: Long,
        categoryId: Long
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiCategories::class,
        method = "DELETE",
        relativePath = "user/$userId/subscriptions/$categoryId",
        requiresAuthToken = false
    ).build()

    /**
     * Get category subscriptions for a user.
     *
     * Returns the list of categories the user is subscribed to.
     */
    fun getSubscriptions(
        userId: Long
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiCategories::class,
        method = "GET",
        relativePath = "user/$userId/subscriptions",
        requiresAuthToken = false
    ).build()

    /**
     * Subscribe a user to categories.
     *
     * Returns a list of categories the user is now subscribed to.
     */
    fun subscribeCategories(
        userId: Long,
        categoryIds: MutableList<Any>?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiCategories::class,
        method = "POST",
        relativePath = "user/$userId/subscriptions",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // Ids are joined with commas, so [4, 9] is sent as "4,9". A null list sends the POST with
        // no parameters, and the user id goes only in the path.
        categoryIds?.also { this["categoryIds"] = it.joinToString(",") }
    }).build()
}
