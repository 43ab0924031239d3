package app.bindingadapters

import app.login.LoginOutcome
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPostStream

/**
 * The outcome of a community lookup or sign-in step: the server's response, a failure with the
 * reason to show, or nothing to report yet.
 */
sealed class SignInResult {
    class Success(val response: DsApiResponse<*>) : SignInResult() {
        /** The posts of a feed's page; null for other results. */
        val posts: List<DsApiPost>?
            get() = (response.result as? DsApiPostStream)?.posts
    }
    class Failure(val outcome: LoginOutcome) : SignInResult()
    object Unavailable : SignInResult()

    companion object {
        @JvmStatic
        fun <T> success(result: T?): SignInResult = Success(DsApiResponse(result))

        @JvmStatic
        fun failure(outcome: LoginOutcome): SignInResult = Failure(outcome)
    }
}
