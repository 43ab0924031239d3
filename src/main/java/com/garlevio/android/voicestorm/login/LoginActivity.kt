/*
 * Hosts the login flow: it picks which page of the login navigation graph to show and drives the
 * NavController as the view model posts page and progress events. onCreate initialises NavUtils,
 * registers the observers, inflates the layout and, on a first launch only, chooses a route. If a
 * sphere ID is set, it uses the cached sphere or loads it. If a community code is set, it searches
 * for the community unless config is ready. Otherwise it starts at the view model's start page.
 * Load results pass through handleSignInResult, which posts the next page back into the same pages
 * stream that showPage consumes. startMainActivity ends the flow by replacing the task.
 */
package com.garlevio.android.voicestorm.login

import account.AccountManager
import account.FcmPrefs
import app.analytics.AnalyticsDispatcher
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bindingadapters.BundleBuilder
import app.bindingadapters.SignInResult
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.AccentlessActivity
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.CallbackKeep
import com.garlevio.android.voicestorm.analytics.PerformanceLoginDialogShown
import com.garlevio.android.voicestorm.login.LoginMethod as CommunityMode
import com.garlevio.dscore.ui.components.snackbar
import utils.ActivityUtils
import utils.DimensionUtils
import utils.Event
import app.databinding.LoginActivityBinding
import debug.DebugFormat
import app.login.AppScopes
import app.login.LoginEntryPoint
import app.login.LoginOutcome
import app.login.NavUtils
import core.AppConfigAccess
import session.SessionManager
import session.logDebug
import session.logInfo

class LoginActivity : AccentlessActivity() {
    lateinit var activityLoginBinding: LoginActivityBinding
    val viewModel: LoginViewModel by viewModels { NavUtils.viewModelFactory() }

    override fun applyTheme() {
        setActivityTheme(ActivityUtils.themeResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate, nothing else runs when locked: no content view, observers or
        // navigation are set up.
        if (security.isLocked) return

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Must run before viewModel is first read: the delegate is lazy, so the NavUtils factory
        // is only used on the first access just below. Missing extras become an empty Bundle, so
        // LoginArgs never gets null.
        NavUtils.init(LoginArgs(application as VoiceStormApp, getIntent().extras ?: Bundle()))

        // Events with null content are ignored. LiveData delivers only once the activity is
        // started, so the binding assigned below exists by the time showPage runs.
        viewModel.pages.observe(this) { event ->
            val loginPage = event.content
            if (loginPage != null) {
                showPage(loginPage)
            }
        }
        viewModel.progress.observe(this) { event ->
            val progressArgs = event.content
            if (progressArgs != null) {
                // Posted to the UI thread because showProgress changes view visibility and text.
                runOnUiThread {
                    showProgress(progressArgs.show, progressArgs.message)
                }
            }
        }
        activityLoginBinding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(activityLoginBinding.root)

        // The navController getter looks up the NavHostFragment on every access, so it is read
        // once here, after setContentView has created the fragment container.
        val navController = navController
        navController.addOnDestinationChangedListener { navController, navDestination, bundle ->
            AppScopes.scope().logDebug {
                "onDestinationChanged: navController: $navController, navDestination: $navDestination, bundle: $bundle"
            }
        }
        viewModel.loadCachedCommunity()

        // Routing happens only on a fresh start; after recreation the NavController restores its
        // own back stack.
        if (savedInstanceState == null) {
            if (0 < viewModel.sphereId) {
                AppScopes.scope().logDebug {
                    val sphereId = viewModel.sphereId
                    val loginResult = viewModel.loginResult
                    "sphere ID: " + sphereId + ", loginResult: " + DebugFormat.format(
                        loginResult?.let { AccountManager.fromCode(it) })
                }
                // A cached sphere is enough to go straight to sign-in, unless loginResult is -5,
                // which forces a fresh load.
                if (hasCachedSphere(viewModel.sphereId) && viewModel.loginResult != -5) {
                    AppScopes.scope().logDebug { "sphere exists in cache" }
                    viewModel.pages.postValue(Event(LoginViewModel.LoginPage.SignInPage))
                } else {
                    AppScopes.scope().logDebug { "sphere does not exist in cache" }
                    showProgress(message = getString(R.string.login_finding_community))
                    val liveData = viewModel.loadSphere(viewModel.sphereId)
                    liveData.observe(
                        this                    ) { result ->
                        liveData.removeObservers(this)
                        showProgress(false)
                        handleSignInResult(result)
                    }
                }
            } else if (viewModel.hasCommunityCode) {
                // When config is already ready, the community search is skipped and treated as a
                // success with no payload.
                if (AppConfigAccess.getInstance().isReady) {
                    handleSignInResult(SignInResult.success(null))
                } else {
                    showProgress(message = getString(R.string.login_finding_community))
                    val liveData =
                        viewModel.searchCommunity(viewModel.customCommunity)
                    liveData.observe(
                        this) { result ->
                        liveData.removeObservers(this)
                        showProgress(false)
                        handleSignInResult(result)
                    }
                }
            } else {
                // With neither a sphere ID above 0 nor a community code, the graph simply starts
                // at the view model's chosen page.
                setGraphStart(viewModel.startPage)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The web sign-in's return to the app (VoiceStormCallbackActivity) arrives as this data.
        setIntent(intent)
    }

    private fun handleSignInResult(signInResult: SignInResult) {
        if (signInResult is SignInResult.Success ) {
            ActivityUtils.recordSession(this, AppConfigAccess.getInstance(), FcmPrefs.get(appContext()).appId)
            // Without an explicit mode, a known community implies SSO and anything else falls back
            // to email or user name.
            val communityMode = viewModel.getCommunityMode() ?: if (viewModel.hasCommunity) CommunityMode.Sso else CommunityMode.EmailOrUserName
            fun selectPage(): LoginViewModel.LoginPage {
                // Checks run in order. Combined login with SSO and a live session gives sign-in.
                // Otherwise a community code gives sign-in. In both cases loginResult -5 skips the
                // branch. Example: community code set, loginResult -5, mode Sso gives SsoPage.
                if (viewModel.isCombinedLogin && communityMode === CommunityMode.Sso && SessionManager.getInstance().isLoggedIn()) {
                    if (viewModel.loginResult != -5) {
                        return LoginViewModel.LoginPage.SignInPage
                    }
                }
                if (viewModel.hasCommunityCode && viewModel.loginResult != -5) {
                    return LoginViewModel.LoginPage.SignInPage
                }
                return when (communityMode) {
                    CommunityMode.Sso -> LoginViewModel.LoginPage.SsoPage
                    CommunityMode.EmailOrUserName -> LoginViewModel.LoginPage.RecoveryPage
                }
            }

            viewModel.postPage(selectPage())

        } else if (signInResult is SignInResult.Failure) {
            val outcome = signInResult.outcome
            // A Failure whose outcome still reports success goes to sign-in; any other failure
            // returns to the find-community page.
            val page =
                if (outcome.isSuccessful) LoginViewModel.LoginPage.SignInPage else LoginViewModel.LoginPage.FindCommunityPage
            viewModel.pages.postValue(Event(page))
            // The code page tells why the community was not found.
            outcome.message?.let { message -> activityLoginBinding.root.snackbar { error { setMessage(message) } } }
        }
    }

    private fun showPage(loginPage: LoginViewModel.LoginPage) {
        AppScopes.scope().logDebug { "liveShowPage: loginPage: $loginPage" }
        if (loginPage === LoginViewModel.LoginPage.SsoPage) {
            setGraphStart(R.id.loginChooseMethod)
            navigateToWebRegistration(
                LoginEntryPoint.SsoSignIn,
                if (DimensionUtils.isEmail(viewModel.communityCode)) viewModel.communityCode else null,
                if (DimensionUtils.isEmail(viewModel.communityCode)) null else viewModel.communityCode
            )
        } else if (loginPage === LoginViewModel.LoginPage.SignInPage) {
            // From a find page the flow just moves forward. Otherwise the graph is rebuilt so Back
            // leads to the chooser, or to find-by-code when no community code was given.
            if (isFindPage) {
                navigateTo(R.id.loginChooseMethod)
            } else {
                if (viewModel.hasCommunityCode) {
                    setGraphStart(R.id.loginChooseMethod)
                } else {
                    setGraphStart(R.id.loginFindByCode)
                    navigateTo(R.id.loginChooseMethod)
                }
                // Both this and the invite check below can fire, each pushing a web registration
                // destination.
                if (viewModel.isCreateAccount) {
                    navigateToWebRegistration(viewModel.getLoginFormType())
                }
                if (viewModel.fromInvite) {
                    navigateToWebRegistration(
                        viewModel.getLoginFormType(), viewModel.getEmail(), null,
                        viewModel.verificationCode, true
                    )
                }
            }
        } else if (loginPage === LoginViewModel.LoginPage.RecoveryPage) {
            // Recovery uses the same graph rebuild as sign-in but always ends on the sign-in form.
            if (isFindPage) {
                navigateTo(R.id.loginSignIn)
            } else {
                if (viewModel.hasCommunityCode) {
                    setGraphStart(R.id.loginChooseMethod)
                } else {
                    setGraphStart(R.id.loginFindByCode)
                    navigateTo(R.id.loginChooseMethod)
                }
                navigateTo(R.id.loginSignIn)
                if (viewModel.fromInvite) {
                    navigateToWebRegistration(
                        viewModel.getLoginFormType(), viewModel.getEmail(), null,
                        viewModel.verificationCode, true
                    )
                }
            }
        } else if (loginPage is LoginViewModel.LoginPage.CompleteRegistrationPage) {
            openCompleteRegistration(loginPage.emailOrUsername)
        } else if (loginPage === LoginViewModel.LoginPage.RecoverPasswordPage) {
            // The keyboard is dismissed before startMainActivity finishes this activity.
            dismissKeyboard()
            startMainActivity()
        } else if (loginPage === LoginViewModel.LoginPage.FindCommunityPage) {
            setGraphStart(R.id.loginFindByCode)
        } else if (loginPage === LoginViewModel.LoginPage.VerifyPage) {
            navigateTo(R.id.loginRecoverSent)
        } else if (loginPage === LoginViewModel.LoginPage.ErrorPage) {
        } else if (loginPage === LoginViewModel.LoginPage.ForgotPasswordPage) {
        } else if (loginPage === LoginViewModel.LoginPage.CreateAccountPage) {
        }
    }

    /**
     * True on either the find-by-code or the find-by-email destination; false before any
     * destination exists.
     */
    private val isFindPage: Boolean
        private get() = navController.currentDestination !=null && ( ( navController.currentDestination ?.id == R.id.loginFindByCode) ||
                (navController.currentDestination?.id == R.id.loginFindByEmail))

     fun startMainActivity() {
        // NEW_TASK with CLEAR_TASK makes the main screen the only activity in the new task.
        val intent = ActivityNavigator.intentFor(
            this@LoginActivity, ActivityNavigator.ActivityDestination.Main, null,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        val mainIntent = viewModel.mainIntent
        if (mainIntent != null) {
            // fillIn always merges extras from the source, so this extra is removed from the view
            // model's intent to keep it off the new intent. The flags let action and data
            // overwrite the target's own.
            mainIntent.removeExtra("com.garlevio.android.voicestorm.HomeUpActivity")
            intent.fillIn(mainIntent, Intent.FILL_IN_ACTION or Intent.FILL_IN_DATA)

        }
        val postId = viewModel.postId
        if (postId != null) {
            intent.putExtra("com.garlevio.android.voicestorm.PostId", postId)

        }
        startActivity(intent)
        finish()
        // Called after finish so this activity leaves with a fade instead of the default
        // animation.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

     fun navigateToWebRegistration(
        webRegFlowMode: LoginEntryPoint,
        email: String? = null,
        username: String? = null,
        verificationCode: String? = null,
        fromInvite: Boolean = !verificationCode.isNullOrBlank()
    ) {
        // The action ID for the current destination is used when one exists, so that action's own
        // navigation options apply; from anywhere else the web destination is opened directly.
        navigateTo(
            when (navController.currentDestination?.id) {
                R.id.loginSignIn -> R.id.action_loginSignIn_to_loginWeb
                R.id.loginChooseMethod -> R.id.action_loginChooseMethod_to_loginWeb
                else -> R.id.loginWeb
            },
            BundleBuilder.create("com.garlevio.android.voicestorm.WebRegFlowMode", webRegFlowMode.name)
                .putString("com.garlevio.android.voicestorm.verificationCode", verificationCode)
                .putBoolean("com.garlevio.android.voicestorm.FromInvite", fromInvite)
                .putString("com.garlevio.android.voicestorm.UserName", username)
                .putString("com.garlevio.android.voicestorm.Email", email)
                .build()
        )
    }

     fun popBack(destinationId: Int? = null, inclusive: Boolean = false): Boolean {
        // With no destination ID, only the top entry is popped. The result tells whether anything
        // was popped.
        return destinationId?.let { navController.popBackStack(it, inclusive) } ?: navController.popBackStack()
    }

     fun setScreenshotProtection(enable: Boolean) {
        AppScopes.scope().logInfo { "setScreenshotProtection: ${if (enable) "enabled" else "disabled"}" }
        // FLAG_SECURE is passed as the mask, so only that bit changes and other window flags are
        // kept.
        window.setFlags(
            if (enable) WindowManager.LayoutParams.FLAG_SECURE else 0,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

     fun setGraphStart(startId: Int) {
        // The graph is inflated fresh each time, and setGraph replaces the back stack with the new
        // start destination.
        val navGraph = navController.navInflater.inflate(R.navigation.login_nav_graph)
        navGraph.setStartDestination(startId)
        navController.setGraph(navGraph)
    }


     fun showProgress(show: Boolean = true, message: String? = null) {
        AppScopes.scope().logDebug { "showProgress($show, $message)" }
        if (show) {
            activityLoginBinding.fragmentContainer.visibility = View.GONE
            activityLoginBinding.loadingContainer.visibility = View.VISIBLE
            activityLoginBinding.loadingIndicator.start()
            activityLoginBinding.messageText.text = message
        } else {
            activityLoginBinding.fragmentContainer.visibility = View.VISIBLE
            activityLoginBinding.loadingContainer.visibility = View.GONE
            activityLoginBinding.loadingIndicator.stop()
            activityLoginBinding.messageText.text = null
        }
        with(activityLoginBinding.footer.root) {
            // The footer follows the community code, not the show flag: it is hidden whenever a
            // code is present.
            visibility = if (viewModel.hasCommunityCode) View.GONE else View.VISIBLE
        }
    }

    fun navigateTo(destinationId: Int, bundle: Bundle? = null) {
        navController.navigate(destinationId, bundle)
    }

    override fun onBackPressed() {
        // With nothing to navigate up to, the default Back behaviour applies.
        if (!NavUtils.canNavigateUp(navController)) {
            super.onBackPressed()
        } else {
            // At the graph start, Back leaves the activity unless the launch intent is a home-up
            // intent; in that case it navigates up like any inner page.
            if (isAtLoginStart && !ActivityNavigator.isHomeUpIntent(appContext(), intent)) {
                super.onBackPressed()
            } else {
                // The session is recorded before each in-graph Up step.
                ActivityUtils.recordSession(this, AppConfigAccess.getInstance(), FcmPrefs.get(appContext()).appId)
                navController.navigateUp()
            }
        }
    }

    private val isAtLoginStart: Boolean
        get() = if (NavUtils.canNavigateUp(navController)) {
            val navDestination = navController.currentDestination
            // Compares the current destination with the start set by the last setGraphStart call.
            navDestination != null && navController.graph.startDestination == navDestination.id
        } else {
            false
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The Up item is reported as not handled here, and super is not called for it.
        return if (itemId == android.R.id.home) {
            false
        } else super.onOptionsItemSelected(item)
    }

    fun onNoNetworkError() {
        viewModel.postNoNetworkError()
    }

    private fun hasCachedSphere(sphereId: Long): Boolean {
        // A sphere counts as cached when the config returns any non-null entry for the ID.
        return AppConfigAccess.getInstance().getSphere(sphereId) != null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.track(PerformanceLoginDialogShown())
    }

    private fun openCompleteRegistration(emailOrUsername: CharSequence?) {
        val args = BundleBuilder.create()
        // The same text goes under the email key or the user name key, depending on whether it
        // looks like an email.
        if (DimensionUtils.isEmail(emailOrUsername)) {
            args.putCharSequence("com.garlevio.android.voicestorm.Email", emailOrUsername)
        } else {
            args.putCharSequence("com.garlevio.android.voicestorm.UserName", emailOrUsername)
        }
        navigateTo(R.id.loginCompleteRegistration, args.build())
    }

    // private methods
    @CallbackKeep
    private fun onKeyboardWarning(flags: Int) {
        // Only flag value 1 opens the settings; any other value is ignored.
        if (flags == 1) {
            openKeyboardSettings()
        }
    }

    private fun openKeyboardSettings() {
        // Falls back to the general settings screen when no activity handles input method
        // settings.
        try {
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private val navController: NavController
        get() {
            // The cast throws if the container is absent or is not a NavHostFragment, so this must
            // not be read before setContentView.
            val navHostFragment = supportFragmentManager.findFragmentById(
                R.id.fragment_container
            ) as NavHostFragment
            return navHostFragment.navController
        }

}
