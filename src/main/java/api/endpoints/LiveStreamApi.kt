/*
 * Builds a POST request that starts a live stream view and expects a DsApiStartLiveStream
 * response.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiEnums.LiveStreamConnectionType
import com.garlevio.dsapi.v1.type.DsApiStartLiveStream
import java.util.LinkedHashMap

object LiveStreamApi {
    fun startLiveStreamView(
    id: String,
    connectionType: LiveStreamConnectionType?,
    liveStreamSDKVersion: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // Unlike most endpoints here, the id goes into the parameter map, not the path. The
        // connection type and SDK version are added only when non-null.
        params["id"] = id
        connectionType?.let { params["connectionType"] = connectionType.name }
        liveStreamSDKVersion?.let { params["liveStreamSDKVersion"] = liveStreamSDKVersion }
        return ApiRequestBuilder(DsApiStartLiveStream::class, "POST", "livestream/startview", false).params(params).build()
    }

}
