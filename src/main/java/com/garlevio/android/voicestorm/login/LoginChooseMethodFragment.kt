/*
 * Lets the user choose how to sign in by setting up a primary and a secondary button from flags on
 * the LoginViewModel shared with the activity, along with a back button, a create-account link and
 * a footer. A no-internet outcome from viewModel.errors stores -10 in loginResult and shows a
 * snackbar. onResume checks that stored value, so the warning can come back when the screen
 * resumes. snackbarShown allows one snackbar per fragment instance and is cleared in onCreate.
 * Every navigation goes through the login activity returned by NavUtils, and a click does nothing
 * when there is none.
 */
package com.garlevio.android.voicestorm.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import core.AppConfigAccess
import app.databinding.LoginChooseMethodBinding
import app.login.LoginEntryPoint
import app.login.LoginOutcome
import app.login.NavUtils
import utils.DimensionUtils
import com.cooperhealth.pulseplus.dysi.R
import app.bindingadapters.BundleBuilder
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dscore.ui.components.PrimaryButton
import com.garlevio.dscore.ui.components.snackbar

open class LoginChooseMethodFragment : HelperFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginChooseMethodBinding

    /**
     * Scoped to the activity through activityViewModels, so the other login fragments in the same
     * activity read and write the same state; the factory comes from the overridable
     * getViewModelFactory.
     */
    val viewModel: LoginViewModel by activityViewModels { getViewModelFactory() }
    /**
     * Set before the view is checked, so the error observer and onResume together show at most one
     * snackbar until the next onCreate.
     */
    private var snackbarShown = false

    private fun handleLoginState(loginState: LoginOutcome) {
        // Only the no-internet case is handled here. Storing -10 on the shared view model lets
        // onResume show the warning again later.
        if (loginState.isNoInternet) {
            viewModel.loginResult = -10
            showNoInternetSnackbar()
        }
    }

    private fun onBackClicked(view: View) {
        NavUtils.getLoginActivity(this)?.onBackPressed()
    }

    private fun onContinueClicked(view: View) {
        NavUtils.getLoginActivity(this)?.navigateToWebRegistration(viewModel.getLoginFormType())
    }

    /**
     * Sets the button's text and click action for the given method; any other LoginMethod value
     * leaves the button as it was.
     */
    private fun setupMethodButton(button: PrimaryButton, method: LoginMethod) {
        when (method) {
            LoginMethod.Sso -> {
                // Built from the localized context, with the view model's SSO hint filled into the
                // format string.
                button.text =
                    viewModel.getLocalizedContext2(requireContext())
                        .getString(R.string.login_choose_method_sso, viewModel.getSsoHint())
                button.setOnClickListener { view ->
                    onSsoClicked(view)
                }
            }

            LoginMethod.EmailOrUserName -> {
                button.text =
                    viewModel.getChooseMethodButtonText()
                button.setOnClickListener { view ->
                    onEmailClicked(view)
                }
            }

            else -> {
            }
        }
    }

    private fun onSsoClicked(view: View) {
        // Navigation happens in the callback only when recovery succeeds; on failure this click
        // does nothing more.
        viewModel.recoverInternetConnection { isSuccess ->
            if (isSuccess) {
                NavUtils.getLoginActivity(this)?.let {
                    it.navigateToWebRegistration(LoginEntryPoint.SsoSignIn)
                }
            }
        }
    }

    private fun onEmailClicked(view: View) {
        NavUtils.getLoginActivity(this)?.let {
            it.navigateTo(R.id.loginSignIn)
        }
    }

    private fun showNoInternetSnackbar() {
        if (!snackbarShown) {
            snackbarShown = true
            // When the view is already gone, no snackbar appears, yet the flag stays set until the
            // next onCreate.
            this.view?.let {
                it.snackbar {
                    error {
                        setMessage(
                            viewModel.getLocalizedContext2(requireContext())
                                .getString(R.string.login_snackbar_no_internet_connection)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the configured screenshot protection to the login activity each time this
        // fragment is created.
        NavUtils.getLoginActivity(this)?.setScreenshotProtection(AppConfigAccess.getInstance().config.enableBackgroundScreenshotProtection)
        snackbarShown = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with the view model's localized context makes the layout's strings follow that
        // locale instead of the activity's.
        binding = LoginChooseMethodBinding.inflate(
            LayoutInflater.from(viewModel.getLocalizedContext2(requireContext())),
            container, false
        )

        // Set status bar color
        requireActivity().window.statusBarColor = Color.WHITE

        // Now deal with events
        viewModel.errors.observe(viewLifecycleOwner) { event ->
            event.content?.let { state ->
                handleLoginState(state)
            }
        }

        binding.backButton.setOnClickListener { view -> onBackClicked(view) }

        binding.title.setText(viewModel.getWelcomeBanner())
        viewModel.loadLogo(binding.logo)

        // Flag set and combined: SSO on primary, email on secondary. Flag set, not combined: SSO
        // if community-set-only, else email if hasSignInMethod, else primary stays unset. Flag
        // unset: the community mode, or SSO when it is null.
        if (viewModel.isCommunityFlagSet) {
            if (viewModel.isCombinedLogin) {
                setupMethodButton(binding.primaryButton, LoginMethod.Sso)
                setupMethodButton(binding.secondaryButton, LoginMethod.EmailOrUserName)
            } else {
                // Shown here, but for non-combined login the block below decides whether the
                // button stays visible.
                DimensionUtils.setVisible(binding.secondaryButton, true)
                if (viewModel.isCommunitySetOnly) {
                    setupMethodButton(binding.primaryButton, LoginMethod.Sso)
                } else if (viewModel.hasSignInMethod) {
                    setupMethodButton(binding.primaryButton, LoginMethod.EmailOrUserName)
                }
            }
        } else {
            setupMethodButton(binding.primaryButton, viewModel.getCommunityMode() ?: LoginMethod.Sso)
            DimensionUtils.setVisible(binding.secondaryButton, true)
        }

        // A community open to anonymous readers offers its public posts on the free button;
        // otherwise nothing is set on it, and it stays hidden.
        if (!viewModel.isCombinedLogin && AppConfigAccess.getInstance().config.allowAnonymousNewsFeedAccess) {
            binding.secondaryButton.text = getString(R.string.login_choose_method_public_feed)
            // The saved sphere id goes into the extras under the SphereId key for the public feed
            // screen.
            binding.secondaryButton.setOnClickListener { ActivityNavigator.navigate(requireContext(), ActivityNavigator.ActivityDestination.PublicFeed, BundleBuilder.create().putLong("com.garlevio.android.voicestorm.SphereId", AppConfigAccess.getInstance().savedSphereId()).build()) }
        } else if (!viewModel.isCombinedLogin) {
            // In combined login this branch is skipped, so the secondary button keeps its email
            // setup.
            DimensionUtils.setVisible(binding.secondaryButton, false)
        }

        // The link appears only when hasCommunity is true, although its click handler is attached
        // in every case.
        DimensionUtils.setVisible(binding.createAccountLink, viewModel.hasCommunity)
        binding.createAccountLink.setOnClickListener { onContinueClicked(it) }

        DimensionUtils.setVisible(binding.footer.root, viewModel.hasCommunityCode)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // -10 is the value that handleLoginState stored on the shared view model.
        if (viewModel.loginResult == -10) {
            showNoInternetSnackbar()
        }
    }

    /**
     * Open so that a subclass can supply a different factory.
     */
    open fun getViewModelFactory(): LoginViewModelFactory = NavUtils.viewModelFactory()
}
