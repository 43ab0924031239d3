package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.endpoints.CommunityEndpoints
import api.endpoints.DirectorEndpoint
import app.bindingadapters.SignInResult
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunitySettings
import com.garlevio.dsapi.v1.type.DsApiEnums
import core.AppConfigAccess
import network.ApiRequest
import utils.Event

/**
 * Finds communities in the directory and loads the one found: its sphere (host) and its settings,
 * which say how its members sign in.
 */
class CommunityRepository(private val app: VoiceStormApp) {
    private val codeResults = MutableLiveData<Event<DsApiResponse<*>>>()
    private val recoverResults = MutableLiveData<Event<DsApiResponse<*>>>()

    /** Every directory search, so its failures can be reported once. */
    fun codeResults(): LiveData<Event<DsApiResponse<*>>> = codeResults

    /** Lookups of the community this build is tied to. */
    fun recoverResults(): LiveData<Event<DsApiResponse<*>>> = recoverResults

    private val settings: DsApiCommunitySettings?
        get() = AppConfigAccess.getInstance().takeIf { it.isReady }?.config

    val communityFlag: Boolean
        get() = settings != null
    val hasCommunity: Boolean
        get() = settings?.enableSso ?: false
    val supportsEmail: Boolean
        get() = settings?.enableEmailSignOn ?: false
    val supportsUsername: Boolean
        get() = settings?.enableUsernameSignOn ?: false

    val emailHint: String? get() = null
    val usernameHint: String? get() = null
    val ssoHint: String? get() = null
    val emailIdentifier: String get() = "email"
    val usernameIdentifier: String get() = "username"

    val logoUrl: String?
        get() = AppConfigAccess.getInstance().takeIf { it.isReady }?.currentCommunity()?.logoUrl

    private fun call(request: ApiRequest, then: (DsApiResponse<*>) -> Unit) {
        app.taskExecutor.execute { then(app.dsApi.send<Any>(request)) }
    }

    private fun signInResult(response: DsApiResponse<*>, data: MutableLiveData<SignInResult>) {
        data.postValue(
            if (DsApiUtilities.isSuccess(response)) SignInResult.Success(response)
            else SignInResult.failure(LoginOutcome(response.error?.message, response)),
        )
    }

    /** Searches the directory by community code or member email. */
    fun searchTerm(term: String): LiveData<SignInResult> {
        val data = MutableLiveData<SignInResult>()
        call(DirectorEndpoint.searchDirectors(term)) { response ->
            codeResults.postValue(Event(response))
            signInResult(response, data)
        }
        return data
    }

    fun lookupSphere(sphereId: Long): LiveData<SignInResult> {
        val data = MutableLiveData<SignInResult>()
        call(DirectorEndpoint.getDirectorById(sphereId)) { response ->
            // An unknown sphere reads as an unknown code does.
            if (response.error?.code == "sphere_not_found") {
                data.postValue(SignInResult.failure(LoginOutcome(app.getString(R.string.em_login_community_not_found_by_code), response)))
            } else {
                signInResult(response, data)
            }
        }
        return data
    }

    /** Loads the community of the sphere found, with its settings. */
    fun loadDefaultSphere(deviceId: String): LiveData<SignInResult> {
        val data = MutableLiveData<SignInResult>()
        call(CommunityEndpoints.getCommunity(listOf(DsApiEnums.CommunityIncludesEnum.Settings))) { signInResult(it, data) }
        return data
    }

    /** Finds the community by its code and keeps its sphere; the callback says whether it was found. */
    fun findCommunity(code: String?, callback: (Boolean) -> Unit) {
        call(DirectorEndpoint.getDirectorByCode(code.orEmpty())) { response ->
            val sphere = response.result as DsApiAuthGetSphere?
            if (sphere != null) {
                AppConfigAccess.getInstance().saveSphere(sphere)
                AppConfigAccess.getInstance().saveHostName(sphere.hostName)
            }
            recoverResults.postValue(Event(response))
            callback(sphere != null)
        }
    }
}
