package api.endpoints

import api.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiPostTags

object PostTagsEndpoint {
    /**
     * No query parameters are attached, only the path.
     */
    fun buildPostTagsRequest(): ApiRequest {
        return ApiRequest.Builder(DsApiPostTags::class, "GET", "posttags", false)
                .build()
    }
}
