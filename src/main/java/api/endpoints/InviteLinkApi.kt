/*
 * Builds a GET request for an invite link that expects a DsApiShortenUrl response.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiEnums.InviteLinkTypeEnum
import com.garlevio.dsapi.v1.type.DsApiShortenUrl
import java.util.LinkedHashMap

object InviteLinkApi {
    fun getInviteLink(inviteLinkType: InviteLinkTypeEnum?) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // The link type goes under the key type by its enum name. When it is null, the map stays
        // empty.
        inviteLinkType?.let { params["type"] = inviteLinkType.name }
        return ApiRequestBuilder(DsApiShortenUrl::class, "GET", "invite/link", false).params(params).build()
    }

}
