package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import app.bindingadapters.SignInResult
import app.databinding.LoginFindCommunityBinding
import app.login.NavUtils
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment

/**
 * The page that finds a community, by code or by email: the subclass checks the input and starts
 * the search; a community found goes on to sign-in, a failure shows under the input.
 */
abstract class LoginFindCommunityFragment : HelperFragment() {

    lateinit var binding: LoginFindCommunityBinding

    val viewModel: LoginViewModel by activityViewModels { NavUtils.viewModelFactory() }

    /** Returns true when the input is invalid and an error was shown. */
    abstract fun validateInput(): Boolean

    abstract fun searchCommunities(): LiveData<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFindCommunityBinding.inflate(inflater, container, false)
        binding.toolbar.setOnClickListener { NavUtils.getLoginActivity(this)?.onBackPressed() }
        binding.hintView.setOnClickListener { NavUtils.getLoginActivity(this)?.navigateTo(R.id.loginFindByEmail) }
        binding.continueButton.setOnClickListener { onContinueClicked() }
        return binding.root
    }

    private fun onContinueClicked() {
        if (validateInput()) return
        val activity = NavUtils.getLoginActivity(this) ?: return
        activity.showProgress(message = getString(R.string.login_finding_community))
        val results = searchCommunities()
        results.observe(viewLifecycleOwner) { result ->
            results.removeObservers(viewLifecycleOwner)
            activity.showProgress(false)
            when (result) {
                is SignInResult.Success -> viewModel.postPage(LoginViewModel.LoginPage.SignInPage)
                is SignInResult.Failure -> binding.input.error = result.outcome.message
            }
        }
    }
}
