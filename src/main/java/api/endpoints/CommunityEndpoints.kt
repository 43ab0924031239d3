/*
 * Builds ApiRequest objects for reading community-level data: the community itself, its about
 * info, custom links, custom pages and a page's sections. Each function passes ApiRequestBuilder a
 * response class to decode into, the GET method, a relative path and requiresAuthToken set to
 * false. Only getCommunity attaches query parameters. The functions share no state, so they can be
 * called in any order.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dsapi.v1.type.DsApiCommunityAbout
import com.garlevio.dsapi.v1.type.DsApiCustomLinks
import com.garlevio.dsapi.v1.type.DsApiCustomPageSections
import com.garlevio.dsapi.v1.type.DsApiCustomPages
import com.garlevio.dsapi.v1.type.DsApiEnums

import java.util.LinkedHashMap

object CommunityEndpoints {
    /**
     * Get the Community object.
     *
     * @param include Include these data types in the Community.
     */
    fun getCommunity(include: List<DsApiEnums.CommunityIncludesEnum>?): ApiRequest {
        // LinkedHashMap keeps parameters in the order they are put.
        val params = LinkedHashMap<String, Any?>()

        // A null include leaves the parameter out entirely. A list is sent as its enum names
        // joined by commas, so two constants give "A,B" and an empty list gives an empty string.
        include?.let { params.put("include", include.joinToString(",") { it.name }) }

        return ApiRequestBuilder(
            responseType = DsApiCommunity::class,
            method = "GET",
            relativePath = "community",
            requiresAuthToken = false
        ).params(params).build()
    }

    fun getCommunityAbout() =
        ApiRequestBuilder(
            responseType = DsApiCommunityAbout::class,
            method = "GET",
            relativePath = "community/about",
            requiresAuthToken = false
        ).build()

    fun getCommunityLinks() =
        ApiRequestBuilder(
            responseType = DsApiCustomLinks::class,
            method = "GET",
            relativePath = "community/links",
            requiresAuthToken = false
        ).build()

    /**
     * The id is placed into the path as given, so id "42" yields "pages/42/sections".
     */
    fun getPageSections(id: String) =
        ApiRequestBuilder(
            responseType = DsApiCustomPageSections::class,
            method = "GET",
            relativePath = "pages/$id/sections",
            requiresAuthToken = false
        ).build()

    fun getPages() =
        ApiRequestBuilder(
            responseType = DsApiCustomPages::class,
            method = "GET",
            relativePath = "pages",
            requiresAuthToken = false
        ).build()
}
