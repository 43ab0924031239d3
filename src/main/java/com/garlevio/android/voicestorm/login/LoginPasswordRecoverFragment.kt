/*
 * Collects an email or user name and sends it to the shared LoginViewModel's password recovery.
 * The texts, hint and icon come from the view model, and the layout is inflated in its localized
 * context. Errors arrive through the view model's errors stream and are shown under the input.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.LoginRecoverBinding
import app.login.NavUtils
import com.garlevio.android.voicestorm.activity.HelperFragment
import utils.DimensionUtils

/**
 * The page on loginPasswordRecover: asks the server to email a password reset link to the
 * account with the email or user name given; once sent, the app shows loginRecoverSent.
 */
class LoginPasswordRecoverFragment : HelperFragment() {

    lateinit var binding: LoginRecoverBinding

    private val viewModel: LoginViewModel by activityViewModels { NavUtils.viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the view model's localized context so that the layout's own strings follow
        // it as well.
        binding = LoginRecoverBinding.inflate(
            LayoutInflater.from(viewModel.getLocalizedContext2(requireContext())), container, false,
        )
        binding.backButton.setOnClickListener { NavUtils.getLoginActivity(this)?.onBackPressed() }
        binding.titleText.text = viewModel.getRecoverPasswordTitle()
        binding.descriptionText.text = viewModel.getRecoverPasswordDescription()
        binding.emailInput.hint = viewModel.getSignInHint()
        binding.emailInput.iconBeforeText = viewModel.getCommunityProfileIcon()
        DimensionUtils.setVisible(binding.footer.root, viewModel.hasCommunityCode)
        binding.continueButton.setOnClickListener { onContinueClicked() }

        viewModel.errors.observe(viewLifecycleOwner) { event ->
            event.content?.let { outcome ->
                NavUtils.getLoginActivity(this)?.showProgress(false)
                // Shows the server's message when there is one, and otherwise the view model's
                // recovery error text.
                binding.emailInput.error = outcome.response?.error?.message ?: viewModel.getRecoveryErrorEmail()
            }
        }
        return binding.root
    }

    private fun onContinueClicked() {
        val identifier = binding.emailInput.text?.trim()
        // Trimmed first, so input of only spaces counts as empty and sends nothing.
        if (identifier.isNullOrEmpty()) {
            binding.emailInput.error = viewModel.getRecoveryErrorEmail()
            return
        }
        val activity = NavUtils.getLoginActivity(this) ?: return
        activity.showProgress()
        // The callback goes through runOnUiThread to touch the progress. It hides the progress
        // only on success; after a failure the progress is left to the errors observer.
        viewModel.requestPasswordRecovery(identifier.toString()) { success ->
            if (success) activity.runOnUiThread { activity.showProgress(false) }
        }
    }
}
