package weblogin

import com.garlevio.dscore.ui.components.LogoView
import webutil.BaseWebViewClient.CompositeError

/**
 * What a web sign-in surface (web view, custom tab, browser) asks of the sign-in it shows: the
 * page to open, the cookies to give it, the callback URI the page returns to, and where to hand
 * the URLs and errors it meets.
 */
interface WebLoginHost {
    /** The sign-in page's URL. */
    val username: String?

    /** The community's name. */
    val password: String?

    val isRememberMe: Boolean

    /** True when the sign-in starts without the cookies of an earlier one. */
    val isLoading: Boolean

    val providers: List<UrlCookies>

    /** The app's callback URI, to which the page returns with the sign-in's token. */
    val callbackUrl: String

    /** True when the URL ends the sign-in and was handled, so the surface doesn't load it. */
    fun isValidInput(url: String?): Boolean

    /** Signs in with the callback URI and its token. */
    fun showError(returnUrlWithParams: String)

    fun setLogo(logoView: LogoView)

    fun postResult(result: CompositeError?)

    /** A page finished loading. */
    fun saveCredentials(username: String?, url: String?)
}
