package app.core

import api.endpoints.UserEndpoints
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiSuccess

/** Deletes a member's account; runs on the calling thread. */
object UserDeletionApi {
    @JvmStatic
    fun delete(userId: Long): DsApiResponse<DsApiSuccess> = VoiceStormApp.instance.dsApi.send(UserEndpoints.deleteUser(userId))
}
