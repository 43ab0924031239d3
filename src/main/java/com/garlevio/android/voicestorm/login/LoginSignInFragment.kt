/*
 * Collects an email or user name and a password and hands them to the shared LoginViewModel's
 * loginWithCredentials. Every text, the logo and the pages the links open come from the view
 * model, and the layout is inflated in its localized context. Failures come back through the view
 * model's errors stream rather than the call's callback.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.LoginSignInBinding
import app.login.NavUtils
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dscore.ui.components.snackbar
import utils.DimensionUtils

/**
 * The sign-in page on loginSignIn: email or user name and password. A sign-in that succeeds goes
 * on to the home screen; one that fails shows the server's reason under the password, or that
 * the server is out of reach.
 */
class LoginSignInFragment : HelperFragment() {

    lateinit var binding: LoginSignInBinding

    private val viewModel: LoginViewModel by activityViewModels { NavUtils.viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The localized context also supplies the password hint below, so it matches the rest of
        // the page.
        val context = viewModel.getLocalizedContext2(requireContext())
        binding = LoginSignInBinding.inflate(LayoutInflater.from(context), container, false)
        binding.loginBack.setOnClickListener { NavUtils.getLoginActivity(this)?.onBackPressed() }
        binding.loginSignInTitle.text = viewModel.getWelcomeBanner()
        viewModel.loadLogo(binding.loginSignInLogo)
        binding.loginSignInEmailOrUsername.hint = viewModel.getSignInHint()
        binding.loginSignInEmailOrUsername.iconBeforeText = viewModel.getCommunityProfileIcon()
        binding.loginSignInPassword.hint = context.getString(R.string.login_password_hint)
        binding.loginSignInForgotPassword.text = viewModel.getForgotPasswordText()
        binding.loginSignInForgotPassword.setOnClickListener {
            NavUtils.getLoginActivity(this)?.navigateTo(viewModel.getRecoverPasswordPageId())
        }
        // The new account link shows only when there is a community, and it opens web registration
        // for the view model's login form type.
        DimensionUtils.setVisible(binding.loginSignInNewAccount, viewModel.hasCommunity)
        binding.loginSignInNewAccount.setOnClickListener {
            NavUtils.getLoginActivity(this)?.navigateToWebRegistration(viewModel.getLoginFormType())
        }
        DimensionUtils.setVisible(binding.footer.root, viewModel.hasCommunityCode)
        binding.loginSignInButton.setOnClickListener { onSignInClicked() }

        viewModel.errors.observe(viewLifecycleOwner) { event ->
            event.content?.let { outcome ->
                NavUtils.getLoginActivity(this)?.showProgress(false)
                // A lost connection gets a snackbar and leaves the fields unmarked. Any other
                // failure marks the password with the server's message, or with the view model's
                // password error when there is none.
                if (outcome.isNoInternet) {
                    binding.root.snackbar { error { setMessage(context.getString(R.string.login_snackbar_no_internet_connection)) } }
                } else {
                    binding.loginSignInPassword.error =
                        outcome.response?.error?.message ?: viewModel.getSignInPasswordError()
                }
            }
        }
        return binding.root
    }

    private fun onSignInClicked() {
        // The identifier is trimmed and the password taken as typed, so " ann " goes out as "ann".
        val identifier = binding.loginSignInEmailOrUsername.text?.trim()
        val password = binding.loginSignInPassword.text
        // Both fields are checked before returning, so two empty fields show two errors at once,
        // and a filled field loses an earlier error.
        binding.loginSignInEmailOrUsername.error = if (identifier.isNullOrEmpty()) viewModel.getSignInError() else null
        binding.loginSignInPassword.error = if (password.isNullOrEmpty()) viewModel.getSignInPasswordError() else null
        if (identifier.isNullOrEmpty() || password.isNullOrEmpty()) return
        val activity = NavUtils.getLoginActivity(this) ?: return
        activity.dismissKeyboard()
        activity.showProgress()
        // The callback goes through runOnUiThread to hide the progress after a failure; on success
        // the progress stays up.
        viewModel.loginWithCredentials(identifier, password) { success ->
            if (!success) activity.runOnUiThread { activity.showProgress(false) }
        }
    }
}
