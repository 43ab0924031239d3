package apierrors

import com.garlevio.dsapi.v1.DsApiError

object ErrorChecks {
    /** The directory knows no community by the code or term searched for. */
    @JvmStatic
    fun isCodeNotRecognized(error: DsApiError): Boolean = error.code == "search_term_not_found"
}
