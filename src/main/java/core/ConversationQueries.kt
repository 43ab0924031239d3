package core

import api.endpoints.MobileApi
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiEnums
import network.ApiRequest

/**
 * The app's server calls as one call each: builds the request and sends it on the calling
 * thread, so callers run these on the app's executor.
 */
object ConversationQueries {
    private fun <T> send(request: ApiRequest): DsApiResponse<T> = VoiceStormApp.instance.dsApi.send(request)

    @JvmStatic
    fun postMobileDeviceCall(type: DsApiEnums.MobileDeviceTypeEnum, token: String?, appId: String): ApiRequest =
        MobileApi.registerDevice(type, token, appId)

    @JvmStatic
    fun postMobileDevice(type: DsApiEnums.MobileDeviceTypeEnum, token: String?, appId: String): DsApiResponse<*> =
        send<Any>(postMobileDeviceCall(type, token, appId))
}
