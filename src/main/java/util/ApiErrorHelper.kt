package util

import android.content.Context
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

    /** True when the server refuses the user until they accept the member usage terms. */
    @JvmStatic
    fun requiresMemberUsageCompliance(error: DsApiError?): Boolean = error?.code == "member_usage_compliance_required"
}
