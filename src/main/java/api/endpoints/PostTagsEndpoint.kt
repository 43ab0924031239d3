/*
 * Builds the single GET request for posttags, with no parameters or path arguments.
 */
package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiPostTags

object PostTagsEndpoint {
    fun buildPostTagsRequest(): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiPostTags::class, "GET", "posttags", false)
                .build()
    }
}
