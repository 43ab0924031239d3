/*
 * Builds ApiRequest objects for categories: the category list, a single category, a category's
 * post stream, the latest post for a set of categories, and subscription counts. Each method fills
 * a fresh parameter map with only its non-null arguments, joining lists into comma-separated
 * strings. It then passes that map, a method and a path to ApiRequest.ApiRequestBuilder. The
 * requests are returned without being sent and share no state.
 */
package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiCategories
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.dsapi.v1.type.DsApiCategorySubCounts
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiGetCategoriesLatestPost
import com.garlevio.dsapi.v1.type.DsApiPostStream

object CategoryEndpoint {
    fun getCategories(publicOnly: Boolean?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    publicOnly?.let { this["publicOnly"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiCategories::class, "GET", "categories", false)
                .params(params)
                .build()
    }

    /**
     * When categoryIds is null no key is sent, while an empty list sends the key with no ids in
     * its value.
     */
    fun getLatestCategoryPosts(categoryIds: List<*>?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    categoryIds?.let { this["categoryIds"] = it.joinToString(",") }
                }
        return ApiRequest.ApiRequestBuilder(DsApiGetCategoriesLatestPost::class, "GET", "posts/categories/latestpost", false)
                .params(params)
                .build()
    }

    fun getCategory(id: Long): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiCategory::class, "GET", "categories/$id", false)
                .build()
    }

    fun getCategoryPosts(id: Long, include: List<DsApiEnums.PostIncludesEnum>?, idsOnly: Boolean?, skip: Int?, take: Int?, excludePinnedPosts: Boolean?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    // Includes are sent as their enum constant names joined by commas, so two
                    // constants A and B become "A,B".
                    include?.let { includes -> this["include"] = includes.joinToString(",") { it.name } }
                    idsOnly?.let { this["idsOnly"] = it }
                    skip?.let { this["skip"] = it }
                    take?.let { this["take"] = it }
                    excludePinnedPosts?.let { this["excludePinnedPosts"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiPostStream::class, "GET", "posts/categories/$id", false)
                .params(params)
                .build()
    }

    /**
     * categoryIds is required here, so the categoryIds key is always present, even when the list
     * is empty.
     */
    fun getCategorySubscriptionCounts(categoryIds: List<*>): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    this["categoryIds"] = categoryIds.joinToString(",")
                }
        return ApiRequest.ApiRequestBuilder(DsApiCategorySubCounts::class, "GET", "manage/categories/subscriptions/counts", false)
                .params(params)
                .build()
    }
}
