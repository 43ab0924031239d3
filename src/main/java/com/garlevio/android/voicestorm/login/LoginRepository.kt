package com.garlevio.android.voicestorm.login

import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.endpoints.LoginApi
import app.login.AppScopes
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiError
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiLogin
import network.ApiRequest
import utils.Event

/**
 * Signs in with a password and asks for password resets; each answer is posted once.
 */
class LoginRepository(private val app: VoiceStormApp) {

    /** The answer to one sign-in, sent with this email or user name. */
    class LoginResult(private val username: String, private val response: DsApiResponse<*>) {
        val isSuccess: Boolean
            get() = DsApiUtilities.isSuccess(response)

        /** The account the server says must finish its registration before it can sign in. */
        fun identifier(): String? = response.error?.data?.get("identifier") as String?
        fun username(): CharSequence = username
        fun error(): DsApiError? = response.error
        fun response(): DsApiResponse<*> = response
    }

    private val loginResults = MutableLiveData<Event<LoginResult>>()
    private val registrationResults = MutableLiveData<Event<DsApiResponse<*>>>()
    private var currentIdentifier: String? = null

    fun loginResults(): LiveData<Event<LoginResult>> = loginResults

    /** Answers to password reset requests. */
    fun registrationResults(): LiveData<Event<DsApiResponse<*>>> = registrationResults

    /** The email or user name of the sign-in in progress. */
    fun currentIdentifier(): String? = currentIdentifier

    fun loginWithEmail(email: String, password: String, callback: ((Boolean) -> Unit)?) =
        login(email, LoginApi.login(email, null, password, DsApiEnums.UserActivitySourceEnum.Android, null), callback)

    fun loginWithUsername(username: String, password: String, callback: ((Boolean) -> Unit)?) =
        login(username, LoginApi.login(null, username, password, DsApiEnums.UserActivitySourceEnum.Android, null), callback)

    private fun login(identifier: String, request: ApiRequest, callback: ((Boolean) -> Unit)?) {
        currentIdentifier = identifier
        app.taskExecutor.execute {
            val response = app.dsApi.send<DsApiLogin>(request)
            val login = response.result
            if (DsApiUtilities.isSuccess(response) && login != null) {
                AccountManager.getInstance(app).signIn(login)
            }
            loginResults.postValue(Event(LoginResult(identifier, response)))
            callback?.invoke(DsApiUtilities.isSuccess(response))
        }
    }

    /** Asks the server to email a reset link to the account with this email or user name. */
    fun recoverPassword(userNameOrEmail: String, firstName: String?, callback: ((Boolean) -> Unit)?) {
        val isEmail = AppScopes.isEmail(userNameOrEmail)
        val request = LoginApi.forgotPassword(if (isEmail) userNameOrEmail else "", if (isEmail) null else userNameOrEmail)
        app.taskExecutor.execute {
            val response = app.dsApi.send<Any>(request)
            registrationResults.postValue(Event(response))
            callback?.invoke(DsApiUtilities.isSuccess(response))
        }
    }
}
