/*
 * Builds parameterless GET requests for the language and time zone reference lists, with
 * requiresAuthToken false. Each request is decoded into its own response class.
 */
package api.endpoints

import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiLanguages
import com.garlevio.dsapi.v1.type.DsApiTimeZones

object UtilityEndpoints {
    fun getLanguages() =
        ApiRequestBuilder(
            responseType = DsApiLanguages::class,
            method = "GET",
            relativePath = "utility/languages",
            requiresAuthToken = false
        ).build()

    fun getTimeZones() =
        ApiRequestBuilder(
            responseType = DsApiTimeZones::class,
            method = "GET",
            relativePath = "utility/timezones",
            requiresAuthToken = false
        ).build()
}
