/*
 * Builds a POST request that sends a batch of logs with an optional type and expects DsApiSuccess.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiEnums.LogTypeEnum
import com.garlevio.dsapi.v1.type.DsApiSuccess
import java.util.LinkedHashMap

object LoggingApi {
    fun sendLogs(
    logType: LogTypeEnum?,
    logs: List<Any>?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        logType?.let { params["type"] = logType.name }
        // The list goes into the map as one value, not joined, so its encoding is left to
        // ApiRequestBuilder.
        logs?.let { params["logs"] = logs }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "logging/integration", false).params(params).build()
    }

}
