package api.endpoints

import c5.ApiRequest
import c5.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiDivisions

object DivisionApi {
    /**
     * No parameters are sent, so withParams is not called.
     */
    fun listDivisions() : ApiRequest {
        return ApiRequestBuilder(DsApiDivisions::class, "GET", "divisions", false).build()
    }

}
