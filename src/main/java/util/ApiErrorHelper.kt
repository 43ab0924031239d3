package util

import android.content.Context
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.dsapi.v1.DsApiError

object ApiErrorHelper {
    /** The error's message for the user, or the fallback when there is none. */
    @JvmStatic
    fun getErrorMessage(error: DsApiError?, fallback: String): String = error?.message ?: fallback

    /** The error's message for the user, else the fallback string; null when there is neither. */
    @JvmStatic
    fun getErrorMessage(context: Context?, fallbackResId: Int?, error: DsApiError?): String? =
        error?.message ?: fallbackResId?.let { context?.getString(it) }

    /** The machine-readable code in an error's details, or null. */
    @JvmStatic
    fun errorCode(data: Map<String, Any?>?): String? = data?.get("code") as String?

    /** One message for several failed calls: the title (if any), then each error's message once. */
    @JvmStatic
    fun buildErrorMessage(context: Context, title: String?, vararg errors: DsApiError?): String =
        (listOfNotNull(title) + errors.map { it?.message ?: context.getString(R.string.error_request_failed) }.distinct())
            .joinToString("\n")
    /** True when the server refuses the user until they accept the member usage terms. */
    @JvmStatic
    fun requiresMemberUsageCompliance(error: DsApiError?): Boolean = error?.code == "member_usage_compliance_required"

    /** The error's message, or null when there is none. */
    @JvmStatic
    fun messageOf(error: DsApiError?): String? = error?.message

    /** True when the failure only means the session ended, which is not worth reporting. */
    @JvmStatic
    fun isIgnorable(error: DsApiError?): Boolean = error?.httpStatus == 401
}
