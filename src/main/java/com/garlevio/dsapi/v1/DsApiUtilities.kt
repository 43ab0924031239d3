package com.garlevio.dsapi.v1

import android.content.Context
import android.util.Log
import api.endpoints.UserEndpoints
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant
import network.ApiRequest
import session.SessionManager

object DsApiUtilities {
    @JvmStatic
    fun isSuccess(response: DsApiResponse<*>?): Boolean =
        response != null && response.error == null && response.exception == null

    /**
     * Sends the request on the calling thread and logs a failure under the caller's tag and name.
     */
    @JvmStatic
    fun executeCall(tag: String, name: String, request: ApiRequest): DsApiResponse<*> {
        val response = VoiceStormApp.instance.dsApi.send<Any>(request)
        if (!isSuccess(response)) {
            Log.w(tag, "$name failed: ${response.error ?: response.exception}")
        }
        return response
    }

    /** The signed-in user's record; an error here may say what the user must do first. */
    @JvmStatic
    fun fetchUserStatus(): DsApiResponse<*> =
        VoiceStormApp.instance.dsApi.send<Any>(UserEndpoints.getUser(SessionManager.getInstance().userId, null))

    @JvmStatic
    fun getDisplayName(context: Context, participant: DsApiConversationParticipant): String =
        listOfNotNull(participant.firstName, participant.lastName).joinToString(" ")
}
