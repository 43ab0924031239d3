package repository

import api.endpoints.DivisionApi
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiDivisions

/** The community's divisions; runs on the calling thread. */
object DivisionsRepository {
    @JvmStatic
    fun getDivisions(): DsApiResponse<DsApiDivisions> = VoiceStormApp.instance.dsApi.send(DivisionApi.listDivisions())
}
