package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiRelayAuth

/**
 * An API for getting information about the relay service.
 */
object RelayApi {

    /**
     * Get information required for authentication against the relay endpoint.
     */
    fun getRelayAuth() = ApiRequest.ApiRequestBuilder(
        responseType = DsApiRelayAuth::class,
        method = "GET",
        relativePath = "relay/auth",
        requiresAuthToken = false
    ).build()
}
