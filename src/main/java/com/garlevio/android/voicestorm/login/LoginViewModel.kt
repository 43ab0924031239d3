/*
 * Runs a multi-page login flow. It reads its launch options from the extras bundle and turns
 * results from the community and login repositories into page, error and progress events that a UI
 * observes. It also builds localized hint, error and button texts from the sign-in methods the
 * current community supports. The repository result streams are observed forever from init and
 * released in onCleared, so their handlers fire for every result published while the model lives.
 * A community lookup returns a one-shot LiveData chain: a found sphere is stored, then the default
 * community is loaded and stored before success is reported, and sign-in runs only after
 * recoverInternetConnection reports success.
 */
package com.garlevio.android.voicestorm.login

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import core.AppConfigAccess
import com.garlevio.dsapi.v1.DsApiUtilities
import core.logMessage
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dscore.ui.components.LogoView
import app.bindingadapters.ActivityHelper
import app.bindingadapters.SignInResult
import app.fcmregistration.FcmRegistrar
import app.login.AppScopes
import app.login.CommunityRepository
import app.login.LoginEntryPoint
import app.login.LoginOutcome
import app.login.LoginUtils
import account.AccountManager
import account.FcmPrefs
import config.FcmConfig
import apierrors.ErrorChecks
import utils.ActivityUtils
import util.ApiErrorHelper
import utils.DimensionUtils
import utils.Event
import java.net.UnknownHostException

/**
 * Most launch options are read from extras once, at construction, and only loginResult can change
 * afterwards; getEmail is the exception and reads the bundle on every call.
 */
class LoginViewModel(
    val app: VoiceStormApp,
    private val extras: Bundle,
    val communityRepository: CommunityRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Destinations posted through pages. Object pages are singletons, while
     * CompleteRegistrationPage carries the identifier that was entered; toString gives the simple
     * class name, for example SignInPage.
     */
    sealed class LoginPage {
        object ForgotPasswordPage : LoginPage()
        object SsoPage : LoginPage()
        object CreateAccountPage : LoginPage()
        /**
         * Overrides the parent toString so the text includes the carried identifier instead of
         * only the class name.
         */
        class CompleteRegistrationPage(val emailOrUsername: CharSequence) : LoginPage() {
            override fun toString(): String {
                return "CompleteRegistration(emailOrUsername=$emailOrUsername)"
            }
        }

        object FindCommunityPage : LoginPage()
        object RecoverPasswordPage : LoginPage()
        object SignInPage : LoginPage()
        object VerifyPage : LoginPage()
        object ErrorPage : LoginPage()
        object RecoveryPage : LoginPage()

        override fun toString(): String {
            return this::class.simpleName.toString()
        }
    }

    /**
     * Holds a layout resource id, not a page index, and falls back to R.id.loginWelcome when the
     * extra is absent.
     */
    val startPage: Int =
        extras.getInt("com.garlevio.android.voicestorm.startPage", R.id.loginWelcome)
    private val reason = extras.getString("com.garlevio.android.voicestorm.Reason", null)
    val fromInvite: Boolean = extras.getBoolean("com.garlevio.android.voicestorm.FromInvite", false)
    /**
     * Stays 0 when the extra is absent; recoverInternetConnection uses it only when no positive
     * sphere id has been saved.
     */
    val sphereId: Long = extras.getLong("com.garlevio.android.voicestorm.SphereId", 0L)

    val verificationCode: String? = extras.getString("com.garlevio.android.voicestorm.verificationCode", null)
    val mainIntent: Intent? = extras.getParcelable("com.garlevio.android.voicestorm.MainIntent")
    /**
     * Checks containsKey first because Bundle.getInt returns 0 for a missing key, and that would
     * be indistinguishable from a real 0; null therefore means no result was passed, and
     * isLoggedIn treats null as false.
     */
    var loginResult: Int? =
        if (extras.containsKey("com.garlevio.android.voicestorm.loginResult")) extras.getInt(
            "com.garlevio.android.voicestorm.loginResult",
        ) else null
    private val createAccount = extras.getBoolean("com.garlevio.android.voicestorm.CreateAccount", false)
    val postId: String? = extras.getString("com.garlevio.android.voicestorm.PostId", null)

    /**
     * The mutable error source is kept private and exposed read-only as errors, whereas pages is
     * public and mutable, so views can post pages directly.
     */
    private val errorsLiveData = MutableLiveData<Event<LoginOutcome>>()
    val errors: LiveData<Event<LoginOutcome>> = errorsLiveData
    val pages = MutableLiveData<Event<LoginPage>>()

    private val progressLiveData = MutableLiveData<Event<ProgressArgs>>()
    val progress: LiveData<Event<ProgressArgs>> = progressLiveData

    /**
     * Each observer is held in a field so that onCleared can pass the very same instance to
     * removeObserver; a fresh lambda there would match nothing and the subscription would stay.
     */
    private val communityCodeObserver = Observer<Event<DsApiResponse<*>>> { onCommunityCodeResult(it) }
    private val recoveryObserver = Observer<Event<DsApiResponse<*>>> { onRecoverResult(it) }
    private val loginObserver = Observer<Event<LoginRepository.LoginResult>> { onLoginResult(it) }
    private val registrationObserver = Observer<Event<DsApiResponse<*>>> { onRegisterResult(it) }

    /**
     * observeForever has no lifecycle owner, so these four subscriptions stay active until
     * onCleared removes them, and the repositories keep this model reachable until then.
     */
    init {
        communityRepository.codeResults().observeForever(communityCodeObserver)
        communityRepository.recoverResults().observeForever(recoveryObserver)
        loginRepository.loginResults().observeForever(loginObserver)
        loginRepository.registrationResults().observeForever(registrationObserver)
    }

    /**
     * Null until loadCachedCommunity runs; getCachedCommunity then substitutes a default instance
     * without storing it.
     */
    private var cachedCommunity: FcmPrefs.CachedCommunity? = null

    /**
     * Applies the logo stored on disk when prefs name a logo URL and the file exists and decodes.
     * When the user is not logged in, it also hands the repository's logo URL to the view, after
     * the file drawable has been set.
     */
    fun loadLogo(logoView: LogoView) {
        val logoFileUrl = FcmPrefs.logoUrl(app)
        if (!logoFileUrl.isNullOrEmpty()) {
            val file = FcmPrefs.logoFile(app, logoFileUrl)
            if (file.exists()) {
                // decodeFile returns null for unreadable or non-image data, and in that case the
                // view is left unchanged.
                val bitmap = BitmapFactory.decodeFile(file.path)
                if (bitmap != null) {
                    logoView.setLogoDrawable(BitmapDrawable(app.resources, bitmap))
                }
            }
        }
        if (!isLoggedIn) {
            val logoUrl = getLogoUrl()
            if (!logoUrl.isNullOrEmpty()) {
                logoView.setLogoUrl(logoUrl)
            }
        }
    }

    /**
     * With the community flag set, the supported methods choose the text: username only, both, or
     * otherwise email, which also covers a community that supports neither. Without the flag, the
     * cached community code decides through AppScopes.isEmail.
     */
    fun getChooseMethodButtonText(): String =
        if (isCommunityFlagSet) {
            if (isUsernameOnly) {
                getLocalizedContext2(app).getString(
                    R.string.login_choose_method_username_button_text,
                    getUsernameHint(),
                )
            } else if (isUsernameAndEmail) {
                getLocalizedContext2(app).getString(
                    R.string.login_choose_method_username_or_email_button_text,
                    getEmailHint(),
                    getUsernameHint(),
                )
            } else {
                getLocalizedContext2(app).getString(
                    R.string.login_choose_method_email_button_text,
                    getEmailHint(),
                )
            }
        } else {
            if (AppScopes.isEmail(getCachedCommunity().communityCode)) {
                getLocalizedContext2(app).getString(
                    R.string.login_choose_method_email_button_text,
                    getEmailHint(),
                )
            } else {
                getLocalizedContext2(app).getString(
                    R.string.login_choose_method_username_or_email_button_text,
                    getEmailHint(),
                    getUsernameHint(),
                )
            }
        }

    /**
     * Makes the same page choice as the success branch of onRecoverResult.
     */
    fun navigateToLoginPage() {
        if (isOfflineLoginAllowed()) {
            postPage(LoginPage.CreateAccountPage)
        } else {
            postPage(LoginPage.SignInPage)
        }
    }

    /**
     * postValue may be called from any thread and delivers on the main thread; if two pages are
     * posted before delivery, observers receive only the last one.
     */
    fun postPage(loginPage: LoginPage) {
        pages.postValue(Event(loginPage))
    }

    /**
     * Builds a response with a null result and an UnknownHostException, so the no-network case
     * reaches error observers in the same LoginOutcome shape as repository failures.
     */
    fun postNoNetworkError() {
        errorsLiveData.postValue(Event(LoginOutcome(null, DsApiResponse(null, UnknownHostException()))))
    }

    /**
     * The final branch covers both email-only communities and communities with no sign-in method.
     */
    fun getSignInHint(): String =
        if (isUsernameOnly) {
            getLocalizedContext2(app).getString(R.string.login_hint_username, getUsernameHint())
        } else if (isUsernameAndEmail) {
            getLocalizedContext2(app).getString(
                R.string.login_hint_username_or_email,
                getEmailHint(),
                getUsernameHint(),
            )
        } else {
            getLocalizedContext2(app).getString(R.string.login_community_email_hint, getEmailHint())
        }

    fun getSignInError(): String =
        if (isUsernameOnly) {
            getLocalizedContext2(app).getString(R.string.login_sign_in_error_username, getUsernameHint())
        } else if (isUsernameAndEmail) {
            getLocalizedContext2(app).getString(
                R.string.login_sign_in_error_username_or_email,
                getEmailHint(),
                getUsernameHint(),
            )
        } else {
            getLocalizedContext2(app).getString(R.string.login_sign_in_error_email, getEmailHint())
        }

    /**
     * Any community that is not email-only gets the user icon, including one that supports both
     * methods.
     */
    fun getCommunityProfileIcon(): Drawable? =
        if (isEmailOnly) {
            ContextCompat.getDrawable(app, R.drawable.ic_email)
        } else {
            ContextCompat.getDrawable(app, R.drawable.ic_user_new)
        }

    fun requestPasswordRecovery(
        userNameOrEmail: String,
        firstName: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        loginRepository.recoverPassword(userNameOrEmail, firstName, callback)
    }

    override fun onCleared() {
        communityRepository.codeResults().removeObserver(communityCodeObserver)
        communityRepository.recoverResults().removeObserver(recoveryObserver)
        loginRepository.loginResults().removeObserver(loginObserver)
        loginRepository.registrationResults().removeObserver(registrationObserver)
    }

    /**
     * A successful lookup needs no action here. A failure after an invite retries with the
     * configured custom community code when one exists, and otherwise opens FindCommunityPage. Any
     * other failure becomes an error event, with a fixed message when the error is recognized as
     * an unknown code.
     */
    private fun onCommunityCodeResult(k: Event<DsApiResponse<*>>) {
        val response = k.content ?: return
        if (!DsApiUtilities.isSuccess(response)) {
            if (fromInvite) {
                if (hasCommunityCode) {
                    setProgress(true, getLocalizedContext2(app).getString(R.string.login_finding_community))
                    val code = FcmConfig.customCommunity()
                    // The progress indicator is hidden from the completion callback, whatever the
                    // retry result.
                    communityRepository.findCommunity(code) { setProgress(false, null) }
                } else {
                    pages.postValue(Event(LoginPage.FindCommunityPage))
                }
            } else {
                val error = response.error
                errorsLiveData.postValue(
                    Event(
                        if (error != null && ErrorChecks.isCodeNotRecognized(error)) {
                            LoginOutcome("Community code not recognized", response)
                        } else {
                            LoginOutcome(null, response)
                        },
                    ),
                )
            }
        }
    }

    /**
     * Not logged in: block receives true at once, with no network call. Logged in: the sphere and
     * its default community are reloaded, and block receives true or false from the outcome. For
     * example, a saved id of 0 falls back to sphereId from extras, which is itself 0 when the
     * extra is absent.
     */
    fun recoverInternetConnection(block: (Boolean) -> Unit) {
        if (isLoggedIn) {
            val sphere = AppConfigAccess.getInstance().savedSphereId().takeIf { it > 0L } ?: sphereId
            val data = loadSphere(sphere)
            // No lifecycle owner is available here, so observeForever is used, and the observer
            // removes itself on its first value to make the wait one-shot; if data never emits,
            // the observer stays registered.
            data.observeForever(
                object : Observer<SignInResult> {
                    override fun onChanged(value: SignInResult) {
                        data.removeObserver(this)
                        if (value is SignInResult.Success) {
                            AppScopes.scope().logMessage { "LoginViewModel: attemptRecoverInternetConnection: find community was successful" }
                            // After a successful reload, isLoggedIn passes -3 to
                            // AccountManager.checkLogin.
                            loginResult = -3
                            block.invoke(true)
                        } else if (value is SignInResult.Failure) {
                            AppScopes.scope().logMessage { "LoginViewModel: attemptRecoverInternetConnection: find community failed again" }
                            // A failed reload reports its outcome on errors as well as giving
                            // false to block, so callers such as loginWithCredentials need only
                            // pass the false result on.
                            errorsLiveData.postValue(Event(value.outcome))
                            block.invoke(false)
                        }
                    }
                },
            )
        } else {
            block.invoke(true)
        }
    }

    /**
     * A non-null empty term fails at once with a localized message and skips the repository. Any
     * other term goes through wrapLiveData, so a successful search also persists the sphere and
     * community. The failure is set as value synchronously, so an observer receives it as soon as
     * it attaches.
     */
    fun searchCommunityByTerm(term: CharSequence?): LiveData<SignInResult> {
        val data = MediatorLiveData<SignInResult>()
        if (term != null && term.isEmpty()) {
            data.value = SignInResult.failure(
                LoginOutcome(getLocalizedContext2(app).getString(R.string.login_email_or_code_invalid), null),
            )
        } else {
            return wrapLiveData(communityRepository.searchTerm(term.toString()))
        }
        return data
    }

    /**
     * A code rejected by DimensionUtils.isValid fails without any search. Otherwise the first
     * search result is relayed, with a search_term_not_found failure replaced by a code-specific
     * not-found message; other failures pass through unchanged.
     */
    fun searchCommunityByCode(code: CharSequence?): LiveData<SignInResult> {
        val data = MediatorLiveData<SignInResult>()
        if (DimensionUtils.isValid(code)) {
            val searchData = searchCommunityByTerm(code)
            data.addSource(searchData) {
                // Removing the source on its first value makes the relay one-shot, so later
                // emissions from the search are ignored.
                data.removeSource(searchData)
                if (it is SignInResult.Success) {
                    data.postValue(it)
                } else if (it is SignInResult.Failure) {
                    if (it.outcome.hasCode("search_term_not_found")) {
                        data.postValue(
                            SignInResult.failure(
                                LoginOutcome(
                                    getLocalizedContext2(app).getString(R.string.em_login_community_not_found_by_code),
                                ),
                            ),
                        )
                    } else {
                        data.postValue(it)
                    }
                }
            }
        } else {
            data.value = SignInResult.Failure(
                LoginOutcome(
                    getLocalizedContext2(app).getString(R.string.login_community_code_invalid),
                ),
            )
        }
        return data
    }

    /**
     * Mirrors searchCommunityByCode for email, except that the invalid-input message asks for a
     * valid email address and the not-found message is the email-specific one.
     */
    fun searchCommunityByEmail(email: CharSequence?): LiveData<SignInResult> {
        val data = MediatorLiveData<SignInResult>()
        if (!(DimensionUtils.isValid(email))) {
            data.value = SignInResult.Failure(
                LoginOutcome(getLocalizedContext2(app).getString(R.string.message_enter_valid_email_address)),
            )
        } else {
            val searchData = searchCommunityByTerm(email)
            data.addSource(searchData) {
                data.removeSource(searchData)
                if (it is SignInResult.Success) {
                    data.postValue(it)
                } else if (it is SignInResult.Failure) {
                    if (it.outcome.hasCode("search_term_not_found")) {
                        data.postValue(
                            SignInResult.failure(
                                LoginOutcome(
                                    getLocalizedContext2(app).getString(R.string.em_login_community_not_found_by_email),
                                ),
                            ),
                        )
                    } else {
                        data.postValue(it)
                    }
                }
            }
        }
        return data
    }

    /**
     * Skips the input checks and message mapping of the search variants above, but still persists
     * the sphere and community on success.
     */
    fun searchCommunity(searchTerm: String): LiveData<SignInResult> =
        wrapLiveData(communityRepository.searchTerm(searchTerm))

    fun getSignInPasswordError(): String =
        getLocalizedContext2(app).getString(R.string.login_sign_in_error_password)

    /**
     * Never returns null; before loadCachedCommunity runs, or after clearCachedCommunity, each
     * call creates a new default instance.
     */
    fun getCachedCommunity(): FcmPrefs.CachedCommunity = cachedCommunity ?: FcmPrefs.CachedCommunity()

    fun loadSphere(sphereId: Long): LiveData<SignInResult> = wrapLiveData(communityRepository.lookupSphere(sphereId))

    /**
     * Chains two lookups. A Success whose result is a DsApiAuthGetSphere is stored, then
     * loadDefaultSphere is called with the device id; a Success whose result is a DsApiCommunity
     * is stored too, and success(null) is posted. A null result at either stage posts a localized
     * failure, and a Failure at either stage is forwarded with its outcome. MediatorLiveData
     * observes its sources only while it has an active observer, so nothing runs until a caller
     * observes the returned value.
     */
    private fun wrapLiveData(data: LiveData<SignInResult>): LiveData<SignInResult> {
        val mld = MediatorLiveData<SignInResult>()
        mld.addSource(data) {
            mld.removeSource(data)
            if (it is SignInResult.Failure) {
                mld.postValue(SignInResult.failure(it.outcome))
            } else if (it is SignInResult.Success) {
                // The nullable cast accepts null, but it throws ClassCastException if the result
                // is a non-null object of another type.
                val sphere = it.response.result as DsApiAuthGetSphere?
                val outcome = if (sphere == null) {
                    LoginOutcome(getLocalizedContext2(app).getString(R.string.em_login_sphere_not_found))
                } else {
                    storeSphere(sphere)
                    null
                }
                if (outcome != null) {
                    mld.postValue(SignInResult.failure(outcome))
                } else {
                    // The inner it below shadows the sphere-stage result; from here on, it refers
                    // to the default-community lookup.
                    val result = communityRepository.loadDefaultSphere(ActivityUtils.deviceId())
                    mld.addSource(result) {
                        mld.removeSource(result)
                        if (it is SignInResult.Failure) {
                            mld.postValue(SignInResult.failure(it.outcome))
                        } else if (it is SignInResult.Success) {
                            val community = it.response.result as DsApiCommunity?
                            val outcome =
                                if (community == null) {
                                    LoginOutcome(getLocalizedContext2(app).getString(R.string.login_community_code_error_message))
                                } else {
                                    storeCommunity(community)
                                    null
                                }
                            if (outcome != null) {
                                mld.postValue(SignInResult.failure(outcome))
                            } else {
                                // No response is carried on success, because the sphere and
                                // community are already persisted and callers only need the
                                // signal.
                                mld.postValue(SignInResult.success(null))
                            }
                        }
                    }
                }
            }
        }
        return mld
    }

    /**
     * Saves the sphere through ActivityHelper, calls AccountManager.clearLoginInfo, then writes
     * the sphere and its host name into AppConfigAccess, in that order.
     */
    private fun storeSphere(sphere: DsApiAuthGetSphere) {
        ActivityHelper.saveSphere(sphere)
        AccountManager.clearLoginInfo(app)
        AppConfigAccess.getInstance().saveSphere(sphere)
        AppConfigAccess.getInstance().saveHostName(sphere.hostName)
    }

    /**
     * Success moves on to the login page chosen as in navigateToLoginPage, and failure is posted
     * as an error with no identifier.
     */
    private fun onRecoverResult(k: Event<DsApiResponse<*>>) {
        k.content?.let {
            if (DsApiUtilities.isSuccess(it)) {
                pages.postValue(Event(if (isOfflineLoginAllowed()) LoginPage.CreateAccountPage else LoginPage.SignInPage))
            } else {
                errorsLiveData.postValue(Event(LoginOutcome(null, it)))
            }
        }
    }

    private fun storeCommunity(community: DsApiCommunity) {
        AppConfigAccess.getInstance().saveCommunity(community)
    }

    /**
     * valueOf needs an exact, case-sensitive constant name; an unknown name throws
     * IllegalArgumentException, which is caught, so the result is null instead of a crash.
     */
    fun getCommunityMode(): LoginMethod? =
        if (getCachedCommunity().modeName.isNullOrEmpty()) {
            null
        } else {
            try {
                LoginMethod.valueOf(getCachedCommunity().modeName!!)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * A sign-in that succeeded registers for push and then opens RecoverPasswordPage (the home
     * screen), whatever the registration result. A result whose identifier matches the current one
     * opens CompleteRegistrationPage. Anything else, a network error too, is posted as an error.
     */
    private fun onLoginResult(k: Event<LoginRepository.LoginResult>) {
        k.content?.let { result ->
            if (result.isSuccess) {
                ensureConnected {
                    pages.postValue(Event(LoginPage.RecoverPasswordPage))
                }
            } else if (result.identifier() == loginRepository.currentIdentifier()) {
                pages.postValue(Event(LoginPage.CompleteRegistrationPage(result.username())))
            } else {
                errorsLiveData.postValue(
                    if (ApiErrorHelper.errorCode(result.error()?.data) == "user_suspended") {
                        Event(LoginOutcome(getUsernameIdentifier(), result.response()))
                    } else {
                        Event(LoginOutcome(getEmailIdentifier(), result.response()))
                    },
                )
            }
        }
    }

    /**
     * When register returns false, l is invoked here with false; when it returns true, this method
     * leaves l to the registrar.
     */
    private fun ensureConnected(l: ((Boolean) -> Unit)?) {
        if (!FcmRegistrar.register(app, l)) {
            l?.invoke(false)
        }
    }

    /**
     * A successful registration opens VerifyPage, and a failure is posted as an error with no
     * identifier.
     */
    private fun onRegisterResult(k: Event<DsApiResponse<*>>) {
        k.content?.let {
            if (DsApiUtilities.isSuccess(it)) {
                pages.postValue(Event(LoginPage.VerifyPage))
            } else {
                errorsLiveData.postValue(Event(LoginOutcome(null, it)))
            }
        }
    }

    /**
     * Runs block only when condition is true and returns condition, so a side effect can sit
     * inside a boolean expression.
     */
    private fun invokeIf(condition: Boolean, block: () -> Unit): Boolean {
        if (condition) {
            block()
        }
        return condition
    }

    // The first condition is fixed to false, so this always returns false.
    private fun isOfflineLoginAllowed(): Boolean =
        invokeIf(false) { LoginUtils.retryConnection(app) } && LoginUtils.isOfflineLoginEnabled(app)

    /**
     * The login request is sent only after recoverInternetConnection reports success; otherwise
     * callback receives false, and the failure has already been posted on errors.
     */
    fun loginWithCredentials(emailOrUserName: CharSequence?, password: CharSequence?, callback: ((Boolean) -> Unit)?) {
        recoverInternetConnection { success ->
            if (success) {
                sendLogin(emailOrUserName, password, callback)
            } else {
                callback?.invoke(false)
            }
        }
    }

    /**
     * The flags choose the endpoint. When the community supports neither method, no branch
     * matches, no request is sent and callback is never invoked.
     */
    private fun sendLogin(emailOrUserName: CharSequence?, password: CharSequence?, callback: ((Boolean) -> Unit)?) {
        if (isUsernameOnly) {
            loginRepository.loginWithUsername(
                emailOrUserName.toString(),
                password.toString(),
                callback,
            )
        } else if (isUsernameAndEmail) {
            // With both methods supported, AppScopes.isEmail on the entered text selects email or
            // username login.
            if (AppScopes.isEmail(emailOrUserName)) {
                loginRepository.loginWithEmail(
                    emailOrUserName.toString(),
                    password.toString(),
                    callback
                )
            } else {
                loginRepository.loginWithUsername(
                    emailOrUserName.toString(),
                    password.toString(),
                    callback,
                )
            }
        } else if (isEmailOnly) {
            loginRepository.loginWithEmail(
                emailOrUserName.toString(),
                password.toString(),
                callback
            )
        }
    }

    /**
     * Uses postValue, so progress can be set from repository callbacks on any thread.
     */
    private fun setProgress(show: Boolean, message: String?) {
        progressLiveData.postValue(Event(ProgressArgs(show, message)))
    }

    /**
     * Reads the bundle on every call rather than caching the value like the other extras.
     */
    fun getEmail(): String? {
        return extras.getString("com.garlevio.android.voicestorm.Email", null)
    }

    fun isValidUsername(s: CharSequence?): Boolean = AppScopes.isEmail(s)

    /**
     * False when no login result was passed, without calling AccountManager.
     */
    val isLoggedIn
        get() = loginResult?.let { AccountManager.checkLogin(it) } ?: false
    /**
     * The method flags form a truth table over supportsEmail and supportsUsername. For example,
     * true and false gives isEmailOnly true, isUsernameAndEmail false and hasSignInMethod true.
     * isCommunitySetOnly is true only for a community that supports neither method.
     */
    val isCombinedLogin
        get() = communityRepository.hasCommunity && (communityRepository.supportsEmail || communityRepository.supportsUsername)
    val hasSignInMethod
        get() = communityRepository.supportsEmail || communityRepository.supportsUsername
    val isUsernameAndEmail
        get() = communityRepository.supportsEmail && communityRepository.supportsUsername
    val isUsernameOnly
        get() = !communityRepository.supportsEmail && communityRepository.supportsUsername
    val isEmailOnly
        get() = communityRepository.supportsEmail && !communityRepository.supportsUsername
    /**
     * True when a custom community is configured; callers of customCommunity should check this
     * first.
     */
    val hasCommunityCode
        get() = !FcmConfig.customCommunity().isNullOrEmpty()
    /**
     * Requires both a configured community code and the CreateAccount extra.
     */
    val isCreateAccount
        get() = hasCommunityCode && createAccount
    val hasCommunity
        get() = communityRepository.hasCommunity
    val isCommunitySetOnly
        get() = !isCombinedLogin && communityRepository.hasCommunity

    val isCommunityFlagSet
        get() = communityRepository.communityFlag

    fun loadCachedCommunity() {
        this.cachedCommunity = FcmPrefs.loadCommunity(app)
    }

    fun clearCachedCommunity() {
        this.cachedCommunity = null
    }

    fun getEmailIdentifier(): String {
        return communityRepository.emailIdentifier

    }

    fun getUsernameIdentifier(): String {
        return communityRepository.usernameIdentifier
    }

    fun getRecoverPasswordPageId(): Int = R.id.loginPasswordRecover

    /**
     * Both methods give MultipleDisambiguator, exactly one gives CreateAccount, and none gives
     * Default.
     */
    fun getLoginFormType(): LoginEntryPoint {
        return if (isUsernameAndEmail) {
            LoginEntryPoint.MultipleDisambiguator
        } else if (hasSignInMethod) {
            LoginEntryPoint.CreateAccount
        } else {
            LoginEntryPoint.Default
        }
    }

    /**
     * Falls back to the localized default hint when the repository provides none.
     */
    fun getEmailHint(): String {
        return communityRepository.emailHint ?: getLocalizedContext2(app).getString(R.string.login_default_email_hint)
    }

    fun getUsernameHint(): String {
        return communityRepository.usernameHint ?: getLocalizedContext2(app).getString(R.string.login_default_username_hint)
    }

    /**
     * Unlike the other texts, the fallback is read through app, so it follows the device locale
     * rather than ActivityUtils.locale().
     */
    fun getSsoHint(): String {
        return communityRepository.ssoHint ?: app.getString(R.string.login_default_sso_hint)
    }

    fun getRecoverPasswordTitle(): String {
        return getLocalizedContext2(app).getString(R.string.login_title_recover_password)
    }

    fun getRecoverPasswordDescription(): String {
        return getLocalizedContext2(app).getString(R.string.login_description_recover_password)
    }

    fun getWelcomeBanner(): String {
        return getLocalizedContext2(app).getString(R.string.login_community_welcome_banner, this.communityName)
    }

    fun getRecoveryErrorEmail(): String {
        return getLocalizedContext2(app).getString(R.string.login_recovery_error_email)
    }

    fun getDefaultEmailHint(): String {
        return getLocalizedContext2(app).getString(R.string.login_default_email_hint)
    }

    fun getForgotPasswordText(): String {
        return getLocalizedContext2(app).getString(R.string.login_sign_in_forgot_password)
    }

    val communityCode
        get() = getCachedCommunity().communityCode
    /**
     * Prefers the current community name in the app config and falls back to the cached
     * community's default name.
     */
    val communityName
        get() = AppConfigAccess.getInstance().currentCommunity().name
            ?: getCachedCommunity().defaultName
    /**
     * The !! throws NullPointerException when no custom community is configured.
     */
    val customCommunity
        get() = FcmConfig.customCommunity()!!

    fun getLogoUrl(): String? {
        return communityRepository.logoUrl
    }

    /**
     * Copies the configuration so that the application's own resources are not changed, sets the
     * app locale, and builds a new context on every call, so each string getter repeats this work.
     * getActivityInfo throws NameNotFoundException if LoginActivity is not declared.
     */
    fun getLocalizedContext2(context: Context): Context {
        val localeConfig = Configuration(context.resources.configuration)
        localeConfig.setLocale(ActivityUtils.locale())
        val localizedContext = context.createConfigurationContext(localeConfig)
        // Apply the login activity's theme on top of the localized context.
        return ContextThemeWrapper(
            localizedContext, context.packageManager.getActivityInfo(ComponentName(context, LoginActivity::class.java), 0).themeResource
        )
    }
    /**
     * Payload of progress events; message may be null, as when setProgress hides the indicator.
     */
    data class ProgressArgs(val show: Boolean, val message: String?)
}
