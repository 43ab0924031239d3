package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiDivisions

object DivisionApi {
    /**
     * No parameters are sent, so params is not called.
     */
    fun listDivisions() : ApiRequest {
        return ApiRequestBuilder(DsApiDivisions::class, "GET", "divisions", false).build()
    }

}
