/*
 * Runs a web-based sign-in: it builds the login page URL, checks the URLs the web host reports,
 * pulls a token out of the callback URL and trades it for a session. URLs arrive through
 * isValidInput, showError or saveCredentials. Each goes to handleCustomSchemeUrl, then
 * parseCredentials, then authenticate (a coroutine that does its network work on the IO
 * dispatcher), and on success to completeLogin. The fields set by readArguments feed buildLoginUrl
 * through the username property, so readArguments should run before the host reads it. The inline
 * return URL kept by isValidInput is replayed later by saveCredentials. Outcomes reach the UI only
 * through the three LiveData streams.
 */
package com.garlevio.android.voicestorm.login

import account.AccountManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.AppConfigAccess
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.channel.VoiceStormCallbackActivity
import com.garlevio.android.voicestorm.login.LoginMethod as LoginMode
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dscore.ui.components.LogoView
import app.fcmregistration.FcmRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import webutil.BaseWebViewClient.CompositeError
import session.SessionManager
import session.SessionTracker
import utils.ActivityUtils
import utils.CookieUtils
import utils.StringUtils
import app.login.LoginBrowserType
import app.login.LoginEntryPoint
import app.login.LoginModeSelector
import app.login.LoginOutcome
import weblogin.UrlCookies
import weblogin.UserLoginCredential
import weblogin.WebLoginHost

/**
 * Open so that subclasses can replace authenticate, showLoginNotice and getAuthConfig.
 */
open class LoginWebViewModel(private val application: Application) : ViewModel(), WebLoginHost {

    private var userName: String? = null
    private var email: String? = null
    private var fromInvite = false
    /**
     * Holds the most recent inline return URL from isValidInput; saveCredentials needs it to be
     * non-null before it can finish the login.
     */
    private var returnUrl: String? = null
    private var inlineReturnUrlReceived = false
    private var verificationCode: String? = null

    private val authProvider = LoginModeSelector()

    private val baseUrl: String
        get() = AppConfigAccess.getInstance().baseUrlForNonApiCall

    private val communityId: Int? = AppConfigAccess.getInstance().savedSphereId().toInt()
    /**
     * Replaced by readArguments; it picks the "start" query parameter and the login mode sent with
     * the token.
     */
    private var webRegFlowMode: LoginEntryPoint = LoginEntryPoint.Default
    private var view: LoginViewModel? = null

    val context: Context
        get() = application


    /**
     * Only non-null results are posted, because postResult drops null.
     */
    private val resultLiveData = MutableLiveData<CompositeError?>()
    val results: LiveData<CompositeError?>
        get() = resultLiveData

    private val errorLiveData = MutableLiveData<LoginOutcome?>()
    val errors: LiveData<LoginOutcome?>
        get() = errorLiveData

    private val loadingLiveData = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?>
        get() = loadingLiveData

    fun isSsoCertificateAuthenticationEnabled(): Boolean {
        return AppConfigAccess.getInstance().config.enableSsoCertificateAuthentication
    }

    private fun isInlineReturnUrl(returnUrlWithParams: String?): Boolean {
        return returnUrlWithParams != null && returnUrlWithParams.contains("inlineReturnUrl")
    }

    /**
     * A URL containing "inlineReturnUrl" is stored and rejected (false). A URL starting with
     * baseUrl + "/member/?token" is handled at once and accepted (true). Any other URL is rejected
     * without side effects.
     */
    override fun isValidInput(url: String?): Boolean {

        if (isInlineReturnUrl(url)) {
            inlineReturnUrlReceived = true
            returnUrl = url
        } else if (!isLoginCompleteUrl(url)) {
            return false
        } else {
            if (url != null) {
                handleCustomSchemeUrl(url)
            }
            return true
        }

        return false
    }

    override fun showError(returnUrlWithParams: String) {
        handleCustomSchemeUrl(returnUrlWithParams)
    }

    override fun setLogo(logoView: LogoView) {
        if (this.view != null) {
            this.view!!.loadLogo(logoView)
        }
    }

    override fun postResult(result: CompositeError?) {
        if (result != null) {
            resultLiveData.postValue(result)
        }
    }

    /**
     * A non-blank userName wins over email, and the email is added only if StringUtils accepts it;
     * for example, a blank userName with a valid email adds "&email=...". Every user value is
     * UTF-8 URL-encoded, while callbackUrl is appended last as it stands.
     */
    fun buildLoginUrl(
        email: String?, userName: String?, verificationCode: String?,
        isFromInvite: Boolean, webRegFlowMode: LoginEntryPoint
    ): String {
        var loginUrl = baseUrl + "/Auth/LogIn?fromMobile=true&activitySource=Android"
        if (userName != null && userName.isNotBlank()) {
            loginUrl += "&username=" + URLEncoder.encode(userName, "UTF-8")
        } else if (StringUtils.isValidEmail(email)) {
            loginUrl += "&email=" + URLEncoder.encode(email, "UTF-8")
        }

        if (isFromInvite) {
            loginUrl += "&fromInvite=true"
        }

        // Any non-null code is appended, an empty string included.
        verificationCode?.let { loginUrl += "&verificationCode=" + URLEncoder.encode(it, "UTF-8") }

        if (webRegFlowMode != LoginEntryPoint.Default) {
            // Uses the enum constant's toString, so the server gets the constant's name unless the
            // enum overrides toString.
            loginUrl += "&start=$webRegFlowMode"
        }

        loginUrl += "&lang=" + ActivityUtils.getLanguage()

        return "$loginUrl&returnUrl=$callbackUrl"
    }

    /**
     * SsoSignIn and the else branch give the same result, so only the two listed entry points
     * switch to EmailOrUserName.
     */
    private val loginModeFromState: LoginMode
        /**
         * Any mode other than [LoginEntryPoint.CreateAccount] and [LoginEntryPoint.MultipleDisambiguator] uses SSO based login.
         */
        get() = when (webRegFlowMode) {
            LoginEntryPoint.CreateAccount, LoginEntryPoint.MultipleDisambiguator -> LoginMode.EmailOrUserName
            LoginEntryPoint.SsoSignIn -> LoginMode.Sso
            else -> LoginMode.Sso
        }

    fun handleCustomSchemeUrl(customSchemeUrl: String) {
        // Cookies are cleared first when the community flushes auth cookies or does not use
        // persistent authentication.
        if (isLoading) {
            CookieUtils.clearCookies()
        }

        val credential = UserLoginCredential()
        if (!parseCredentials(customSchemeUrl, credential)) {
            errorLiveData.postValue(
                LoginOutcome(
                    getString(R.string.login_user_account_error_insufficient_login_data)
                )
            )
            return
        }

        // The callback runs inside viewModelScope, and every outcome is sent with postValue, so
        // observers get it on the main thread.
        authenticate(credential) { result ->
            if (result.isFailure) {
                // This cast holds only while authenticate fails with a LoginOutcome; an override
                // that fails with another exception type would throw ClassCastException here.
                errorLiveData.postValue(result.exceptionOrNull() as LoginOutcome)
            } else if (result.isSuccess) {
                completeLogin()
            }
        }

    }

    private fun completeLogin(){
        // Setting loading to true also stops saveCredentials from running the return URL again.
        loadingLiveData.postValue(true)
        SessionTracker.reset()
        SessionTracker.setUserId(SessionManager.getInstance().userId)
        ActivityUtils.refreshConfiguration(context)
        showLoginNotice()
    }

    /**
     * Fills outUserLoginCredential in place and returns false, leaving it untouched, when token or
     * expiration is missing or empty; refreshToken and deviceId may stay null.
     */
    fun parseCredentials(
        customSchemeUrl: String,
        outUserLoginCredential: UserLoginCredential
    ): Boolean {

        // Let's convert our app scheme to a regular URL in the case of custom scheme based auth.
        val appUri = customSchemeUrl.replace(
            VoiceStormCallbackActivity.APP_URI,
            "https://www.loginhost.example/"
        )
        // The custom app scheme is swapped for an https prefix first so that Uri.parse gives a
        // hierarchical URI whose query parameters can be read.
        val uri = Uri.parse(appUri)
        val refreshToken = uri.getQueryParameter("refreshToken")
        val expiration = uri.getQueryParameter("expiration")
        val deviceId = uri.getQueryParameter("deviceId")
        val token = uri.getQueryParameter("token")

        // Require a token and expiration at minimum.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expiration)) {
            // Insufficient data to act on the user's behalf with login.
            return false
        }

        outUserLoginCredential.refreshToken = refreshToken
        outUserLoginCredential.expiration = DsApiUtilities.parseDate(expiration)
        outUserLoginCredential.deviceId = deviceId
        outUserLoginCredential.token = token
        return true
    }


    /**
     * Despite the name, this reports whether auth cookies must be cleared. It is true when the
     * behavior is FlushCookies or when persistent authentication is off.
     */
    override val isLoading: Boolean
        /**
         * @return True when the community flushes auth cookies or does not use persistent authentication.
         */
        get() {
            val communitySettings = AppConfigAccess.getInstance().config
            return (communitySettings.getExternalAuthenticationBehavior() == DsApiEnums.ExternalAuthenticationBehaviorEnum.FlushCookies || !communitySettings.usePersistentAuthentication)
        }


    /**
     * Missing keys leave email, userName and verificationCode null and fromInvite false. A missing
     * flow mode falls back to "CreateAccount", and a name that is not a LoginEntryPoint constant
     * makes valueOf throw IllegalArgumentException.
     */
    fun readArguments(args: Bundle) {
        email = args.getString("com.garlevio.android.voicestorm.Email")
        userName = args.getString("com.garlevio.android.voicestorm.UserName")
        fromInvite = args.getBoolean("com.garlevio.android.voicestorm.FromInvite")
        verificationCode =
            args.getString("com.garlevio.android.voicestorm.verificationCode")

        val flowModeString = args.getString(
            "com.garlevio.android.voicestorm.WebRegFlowMode",
            "CreateAccount"
        )
        webRegFlowMode = LoginEntryPoint.valueOf(flowModeString)
    }

    /**
     * Sets one language cookie on baseUrl so the web login page matches the app language.
     */
    override val providers: List<UrlCookies>
        get() = listOf(
            UrlCookies(
                baseUrl,
                listOf(
                    "dysi_lang" to ActivityUtils.getLanguage().toString()
                )
            )
        )

    override val callbackUrl: String
        get() = VoiceStormCallbackActivity.addActivityTypeToUri(
            Uri.parse(VoiceStormCallbackActivity.APP_URI), ActivityNavigator.ActivityDestination.Login
        )
            .toString()

    /**
     * The host reads the complete login page URL from this property, rebuilt from the current
     * fields on every read.
     */
    override val username: String?
         get() = buildLoginUrl(
            email, userName, verificationCode,
            fromInvite, webRegFlowMode
        )

    /**
     * Null until setView attaches a LoginViewModel.
     */
    override val password: String?
        get() = view?.communityName

    /**
     * True only when a view is attached and it has no community code.
     */
    override val isRememberMe: Boolean
        get(){
            view?.let {
                return !it.hasCommunityCode
            }
            return false
        }


    open fun showLoginNotice() {
        FcmRegistrar.register(context)
    }

    /**
     * The username argument is ignored. The login is finished only when both an SSO logout URL and
     * a stored inline return URL exist, loading is not already true, and url matches the logout
     * URL.
     */
    override fun saveCredentials(username: String?, url: String?) {
        val logoutUrl = ssoLogoutUrl
        val returnUrl = returnUrl
        if (logoutUrl == null || returnUrl == null) {
            return
        }

        // Complete the login once the SSO logout page has been reached.
        if (loadingLiveData.value != true && urlsMatch(url, logoutUrl)) {
            handleCustomSchemeUrl(returnUrl)
        }

    }

    /**
     * Drops at most one trailing slash from each side: "x/" matches "x", but "x//" does not match
     * "x".
     */
    private fun urlsMatch(a: String?, b: String?): Boolean {
        if (a == b) {
            return true
        }

        val sanitizedA =
            if (a != null && a.endsWith("/")) a.substring(0, a.length - 1) else a

        val sanitizedB =
            if (b != null && b.endsWith("/")) b.substring(0, b.length - 1) else b

        return sanitizedA == sanitizedB
    }

    /**
     * Read once, on first access, for each instance; later config changes are not seen.
     */
    private val ssoLogoutUrl: String? by lazy(SsoLogoutUrlSupplier)

    // connect to controller
    fun setView(view2: LoginViewModel?) {
        view = view2
    }


    private fun isLoginCompleteUrl(returnUrlWithParams: String?): Boolean {
        return (returnUrlWithParams != null && returnUrlWithParams.startsWith(baseUrl + "/member/?token"))
    }

    fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    /**
     * Failures are always wrapped in LoginOutcome with the default error text and the raw
     * response, which handleCustomSchemeUrl depends on.
     */
    protected open fun authenticate(
        userLoginCredential: UserLoginCredential,
        completion: (Result<DsApiResponse<*>>) -> Unit
    ) {
        viewModelScope.launch {
            val response = prepareLogin(userLoginCredential)

            if (DsApiUtilities.isSuccess(response)) {
                completion(Result.success(response))
            } else {
                completion(
                    Result.failure(
                        LoginOutcome(
                            getString(R.string.login_user_account_error_default),
                            response
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs the token sign-in off the main thread and passes the name of the mode chosen from
     * webRegFlowMode.
     */
    private suspend fun prepareLogin(
        loginCredential: UserLoginCredential
    ) = withContext(Dispatchers.IO) {
        AccountManager.signInWithToken(
            context,
            loginCredential.token,
            loginCredential.expiration,
            loginCredential.refreshToken,
            loginCredential.deviceId,
            loginModeFromState.name
        )
    }

    /**
     * Selects the type of WebView host used for authentication.
     */
    open fun getAuthConfig(isCertBasedAuthEnabled: Boolean): LoginBrowserType {
        return authProvider.selectLoginMode(isCertBasedAuthEnabled)
    }

    companion object
}
