package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiProviders
import com.garlevio.dsapi.v1.type.DsApiSuccess

import java.util.LinkedHashMap

/**
 * An api for registering a new account.
 *
 * This provides the ability to list account providers and to
 * verify an account.
 */
object RegistrationApi {

    /**
     * Get a list of account providers.
     *
     * This method returns a list of providers.
     */
    fun getProviders(
        providerListType: DsApiEnums.ProviderListTypeEnum?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiProviders::class,
        method = "GET",
        relativePath = "providers",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // A null type leaves the parameter out; otherwise the enum constant's name is sent under
        // the key "type".
        providerListType?.also { this["type"] = it.name }
    }).build()

    /**
     * Sends a verification email to an email address.
     */
    fun sendVerifyEmail(
        id: Long,
        email: String?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "register/sendverifyemail",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // id is always sent. email is added only when non-null.
        this["id"] = id
        email?.also { this["email"] = it }
    }).build()

    /**
     * Verifies the account.
     *
     * This method sends the verification code for an account.
     */
    fun verifyAccount(
        id: Long,
        verificationCode: String,
        checkOnly: Boolean?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "register/verifyaccount",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        this["id"] = id
        this["verificationCode"] = verificationCode
        // A null checkOnly leaves the key out, so null and false produce different requests.
        checkOnly?.also { this["checkOnly"] = it }
    }).build()
}
