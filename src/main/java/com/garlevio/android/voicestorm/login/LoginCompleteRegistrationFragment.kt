/*
 * Shows the last registration step: a back button and a button that opens web registration with
 * the Default entry point, passing the email and user name read from the fragment arguments. The
 * footer is visible only when the shared view model reports hasCommunityCode.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.LoginCompleteRegistrationBinding
import app.login.LoginEntryPoint
import app.login.NavUtils
import com.garlevio.android.voicestorm.activity.HelperFragment
import utils.DimensionUtils

class LoginCompleteRegistrationFragment : HelperFragment() {

    private lateinit var binding: LoginCompleteRegistrationBinding

    private val viewModel: LoginViewModel by activityViewModels { getViewModelFactory() }

    /**
     * Read once in onCreate; either value stays null when its key is absent.
     */
    private var email: String? = null
    private var userName: String? = null

    private fun onBackClicked(view: View) {
        NavUtils.getLoginActivity(this)?.onBackPressed()
    }

    private fun onSignUpClicked(view: View) {
        // A null email or userName is passed on as is.
        NavUtils.getLoginActivity(this)?.navigateToWebRegistration(LoginEntryPoint.Default, email, userName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getString default of null keeps a missing key as null rather than an empty string.
        email = argumentsOrEmpty().getString("com.garlevio.android.voicestorm.Email", null)
        userName = argumentsOrEmpty().getString("com.garlevio.android.voicestorm.UserName", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with the view model's localized context, so the text matches the chosen login
        // locale.
        binding = LoginCompleteRegistrationBinding.inflate(
            LayoutInflater.from(viewModel.getLocalizedContext2(requireContext())), container, false
        )

        binding.loginBackButton.setOnClickListener { view -> onBackClicked(view) }
        binding.completeRegistrationButton.setOnClickListener { view -> onSignUpClicked(view) }
        DimensionUtils.setVisible(binding.loginFooter.root, viewModel.hasCommunityCode)

        return binding.root
    }

    fun getViewModelFactory(): LoginViewModelFactory = NavUtils.viewModelFactory()
}
