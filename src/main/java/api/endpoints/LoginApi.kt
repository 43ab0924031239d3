/*
 * Builds request objects for the login endpoints: fetching a long token, changing or resetting a
 * password, logging in by credentials or by token, logging out and answering the compliance
 * prompt. Each method puts its arguments into a fresh map, skipping nullable ones that are null.
 * It then hands a response type, an HTTP verb and a relative path to
 * network.ApiRequest.ApiRequestBuilder and returns the built request. The methods keep no state,
 * so they can be called in any order.
 */
package api.endpoints

import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiLogin
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiUserLongToken

object LoginApi {
    /**
     * A null source leaves the activitySource key out rather than sending a null, and a given
     * source is sent as its enum constant name.
     */
    fun getLongToken(uase: DsApiEnums.UserActivitySourceEnum?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (uase != null) params["activitySource"] = uase.name
        return network.ApiRequest.ApiRequestBuilder(DsApiUserLongToken::class, "GET", "login/longtoken", false)
            .params(params)
            .build()
    }

    /**
     * Both passwords are always sent; the code does no length or equality checks before building
     * the request.
     */
    fun changePassword(currentPassword: String, newPassword: String): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        params["currentPassword"] = currentPassword
        params["newPassword"] = newPassword
        return network.ApiRequest.ApiRequestBuilder(DsApiLogin::class, "POST", "login/changepassword", false)
            .params(params)
            .build()
    }

    /**
     * The email is always sent, while the handle key appears only when a handle is supplied.
     */
    fun forgotPassword(email: String, handle: String?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        params["email"] = email
        if (handle != null) params["handle"] = handle
        return network.ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "login/forgotpassword", false)
            .params(params)
            .build()
    }

    /**
     * Email and handle are both optional here, so if both are null the request carries only the
     * password plus whichever other optional keys are set. A non-null refreshToken is stored as a
     * Boolean value, not converted to text.
     */
    fun login(email: String?, handle: String?, password: String, uase: DsApiEnums.UserActivitySourceEnum?, refreshToken: Boolean?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (email != null) params["email"] = email
        if (handle != null) params["handle"] = handle
        params["password"] = password
        if (uase != null) params["activitySource"] = uase.name
        if (refreshToken != null) params["refreshToken"] = refreshToken
        return network.ApiRequest.ApiRequestBuilder(DsApiLogin::class, "POST", "login", false)
            .params(params)
            .build()
    }

    /**
     * The token and the device id are always present, and only the activity source may be left
     * out.
     */
    fun loginWithToken(token: String, deviceId: String, uase: DsApiEnums.UserActivitySourceEnum?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        params["token"] = token
        params["deviceId"] = deviceId
        if (uase != null) params["activitySource"] = uase.name
        return network.ApiRequest.ApiRequestBuilder(DsApiLogin::class, "POST", "login/token", false)
            .params(params)
            .build()
    }

    /**
     * This request has no parameters, so .params is never called.
     */
    fun logout(): network.ApiRequest {
        return network.ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "logout", false)
            .build()
    }

    /**
     * When accept is null the map stays empty, and the request is built with no parameters at all.
     */
    fun acceptCompliance(accept: Boolean?): network.ApiRequest {
        val params = mutableMapOf<String, Any>()
        if (accept != null) params["accept"] = accept
        return network.ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "login/compliance", false)
            .params(params)
            .build()
    }

}
