package app.login

import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import java.io.IOException

/**
 * Why a sign-in step did not go on: a message for the user, and the server's response when there
 * was one.
 */
class LoginOutcome(message: String? = null, val response: DsApiResponse<*>? = null) : Throwable(message) {
    val isNoInternet: Boolean
        get() = response?.exception is IOException

    val isSuccessful: Boolean
        get() = response != null && DsApiUtilities.isSuccess(response)

    fun hasCode(code: String): Boolean = response?.error?.code == code
}
