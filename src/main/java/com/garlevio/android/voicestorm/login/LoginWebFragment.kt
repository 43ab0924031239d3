/*
 * Shows the login page in a child fragment and turns the view model's events into navigation,
 * error dialogs or a no-network callback. The child is a web view, a custom tab or a web browser
 * fragment, picked by the view model's auth config; any other config adds no child. onCreate reads
 * the arguments and subscribes to the loading, results and errors streams before onCreateView
 * builds the child. The child shares this fragment's view model, and the web view and custom tab
 * children also get this fragment as their readiness check.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ActivityNavigator.ActivityDestination
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder
import core.AppConfigAccess
import app.login.AppScopes
import app.login.LoginOutcome
import app.login.LoginBrowserType
import app.login.NavUtils
import app.login.ReadyCheck
import debug.DebugFormat
import webutil.BaseWebViewClient.CompositeError
import app.bindingadapters.BundleBuilder

class LoginWebFragment :
    HelperFragment(),
    ReadyCheck {
    private val viewModel: LoginWebViewModel by viewModels { NavUtils.viewModelFactory() }

    /**
     * Passes the response's error, which may be null, to handleApiErrors. The dialog appears only
     * when that call returns false, so errors it handles show nothing more.
     */
    private fun onDsError(dsError: LoginOutcome) {
        if (
            !handleApiErrors(
                false,
                null,
                null,
                *arrayOf(dsError.response?.error)
            )
        ) {
            showErrorDialog(
                argumentsOrEmpty().getString("com.garlevio.android.voicestorm.Email"),
                dsError.message
            )
        }
    }

    /**
     * A false value is ignored. On true, the keyboard is dismissed before the main activity
     * starts.
     */
    private fun onUserLoggedIn(loggedIn: Boolean) {
        if (loggedIn) {
            NavUtils.getLoginActivity(this)?.dismissKeyboard()
            NavUtils.getLoginActivity(this)?.startMainActivity()
        }
    }

    private fun onWebError(compositeError: CompositeError) {
        AppScopes.scope().e {
            "onWebError: compositeError: ${compositeError.request?.url}: ${DebugFormat.format(compositeError.response?.reasonPhrase)}"
        }
        // Only host-lookup failures reach the activity, and only while its loading overlay is
        // hidden, so other web errors are just logged.
        if (compositeError.code == WebViewClient.ERROR_HOST_LOOKUP && isReady()) {
            NavUtils.getLoginActivity(this)?.onNoNetworkError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag comes from the app config and is applied before any view-model wiring.
        NavUtils.getLoginActivity(this)?.setScreenshotProtection(AppConfigAccess.getInstance().config.enableBackgroundScreenshotProtection)
        // Arguments must be read first because the observers and onCreateView depend on the
        // username and auth settings they provide.
        viewModel.readArguments(argumentsOrEmpty())
        // Null emissions are dropped by let. The cast below requires a LoginActivity host and
        // throws a ClassCastException otherwise.
        with(viewModel) {
            loading.observe(this@LoginWebFragment) { it?.let(this@LoginWebFragment::onUserLoggedIn) }
            results.observe(this@LoginWebFragment) { it?.let(this@LoginWebFragment::onWebError) }
            errors.observe(this@LoginWebFragment) { it?.let(this@LoginWebFragment::onDsError) }
            setView((this@LoginWebFragment.activity as LoginActivity).viewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewWeb = inflater.inflate(R.layout.fragment_login_web, container, false)
        // The certificate-authentication flag is passed in, so the same account can resolve to a
        // different browser type.
        when (viewModel.getAuthConfig(viewModel.isSsoCertificateAuthenticationEnabled())) {
            LoginBrowserType.WebView -> {
                val fragment = DsWebViewFragment.newInstance(viewModel.username)
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
                // commit() only schedules the add, so these setters run on the instance before the
                // child is attached.
                with(fragment) {
                    setViewModel(this@LoginWebFragment.viewModel)
                    setReadyCheck(this@LoginWebFragment)
                }
            }
            LoginBrowserType.CustomTab -> {
                val fragment = DsCustomTabFragment.newInstance()
                // The username value is stored under the Url argument key.
                fragment.arguments = BundleBuilder
                    .create("com.garlevio.android.voicestorm.Url", viewModel.username)
                    .build()
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
                with(fragment) {
                    setViewModel(this@LoginWebFragment.viewModel)
                    setReadyCheck(this@LoginWebFragment)
                }
            }
            LoginBrowserType.WebBrowser -> {
                // This child gets the view model but no readiness check.
                val fragment = DsWebBrowserFragment.newInstance()
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
                with(fragment) {
                    setViewModel(this@LoginWebFragment.viewModel)
                }
            }
            else -> {
            }
        }
        return viewWeb
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home navigates to Accounts, but the result still comes from super, so the item is
            // not reported as consumed here.
            android.R.id.home ->
                ActivityNavigator.navigate(requireActivity(), ActivityDestination.Accounts, null)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showErrorDialog(email: String?, message: String?) {
        AlertDialogBuilder(context)
            .setMessage(message)
            .create()
            .show()
    }

    /**
     * Ready when hosted by a [LoginActivity] that is not busy with login.
     */
    override fun isReady(): Boolean =
        NavUtils.getLoginActivity(this)?.let { it.activityLoginBinding.loadingContainer.visibility != View.VISIBLE } ?: false
}
