/*
 * Builds GET requests, returned without being sent, that look up a director by code, by numeric id
 * or by search term. Each is built with DsApiAuthGetSphere and passes true as the builder's last
 * argument, where every other endpoint object here passes false.
 */
package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere

object DirectorEndpoint {
    fun getDirectorByCode(code: String): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiAuthGetSphere::class, "GET", "director/getbycode/$code", true)
                .build()
    }

    fun getDirectorById(id: Long): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiAuthGetSphere::class, "GET", "director/getbyid/$id", true)
                .build()
    }

    fun searchDirectors(searchTerm: String): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiAuthGetSphere::class, "GET", "director/match/$searchTerm", true)
                .build()
    }
}
