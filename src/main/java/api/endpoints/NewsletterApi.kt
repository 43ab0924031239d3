/*
 * Builds the GET request for one newsletter, with the id put into the path and broadcastId added
 * only when it is non-null.
 */
package api.endpoints

import com.garlevio.dsapi.v1.type.DsApiNewsletter

object NewsletterApi {
    fun getNewsletter(id: String, broadcastId: Long?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (broadcastId != null) params["broadcastId"] = broadcastId
        return network.ApiRequest.ApiRequestBuilder(DsApiNewsletter::class, "GET", "newsletters/$id", false)
            .params(params)
            .build()
    }

}
