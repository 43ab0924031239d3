package com.garlevio.dsapi.v1

import android.util.Log
import com.garlevio.android.voicestorm.VoiceStormApp
import network.ApiRequest
import java.text.ParseException
import java.util.Date

object DsApiUtilities {
    @JvmStatic
    fun isSuccess(response: DsApiResponse<*>?): Boolean =
        response != null && response.error == null && response.exception == null

    /** A date as the API writes it (UTC, ISO 8601), or null when the text is none. */
    @JvmStatic
    fun parseDate(text: String?): Date? =
        try {
            text?.let { DsApi.dateFormat().parse(it) }
        } catch (e: ParseException) {
            null
        }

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
}
