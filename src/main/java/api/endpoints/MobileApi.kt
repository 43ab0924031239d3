package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiSuccess

import java.util.LinkedHashMap

/**
 * An api for mobile features
 */
object MobileApi {

    /**
     * Invite contacts by their email addresses.
     *
     * The addresses are sent as a single comma separated value.
     */
    fun inviteContacts(
        emails: MutableList<String>
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "private/mobile/invitecontacts",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // Addresses are joined with commas and no spaces, so ["a", "b"] is sent as "a,b". An
        // address that itself contains a comma cannot be told apart from two addresses.
        this["emails"] = emails.joinToString(",")
    }).build()

    /**
     * Register a Device to receive push notifications
     */
    fun registerDevice(
        deviceType: DsApiEnums.MobileDeviceTypeEnum,
        token: String?,
        appId: String
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "private/mobile/device",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // The constant's declared name is sent, not its ordinal, so renaming a constant changes
        // the value sent.
        this["deviceType"] = deviceType.name
        // A null token leaves the key out rather than sending a null value.
        token?.also { this["token"] = it }
        this["appId"] = appId
    }).build()

    /**
     * Deregister a Device from receiving push notifications
     */
    fun removeDevice(
        deviceType: DsApiEnums.MobileDeviceTypeEnum,
        token: String?,
        appId: String
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "private/mobile/device/remove",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // Same keys and order as registerDevice; keep the two in step.
        this["deviceType"] = deviceType.name
        token?.also { this["token"] = it }
        this["appId"] = appId
    }).build()
}
