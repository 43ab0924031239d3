/*
 * Offers two ways back from the sent notice, both through the sign-in activity. The community code
 * footer shows only when the view model has a code.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.LoginSelectRecoverBinding
import app.login.NavUtils
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import utils.DimensionUtils

/**
 * The page on loginRecoverSent: the reset link is on its way; back to sign-in, or send it again.
 */
class LoginRecoverSentFragment : HelperFragment() {

    lateinit var binding: LoginSelectRecoverBinding

    private val viewModel: LoginViewModel by activityViewModels { NavUtils.viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginSelectRecoverBinding.inflate(inflater, container, false)
        binding.passwordContinueButton.setOnClickListener {
            // Pops the back stack as far as the loginSignIn page.
            NavUtils.getLoginActivity(this)?.popBack(R.id.loginSignIn)
        }
        // Calls popBack with no destination, unlike the password button.
        binding.usernameContinueButton.setOnClickListener { NavUtils.getLoginActivity(this)?.popBack() }
        DimensionUtils.setVisible(binding.loginFooter.root, viewModel.hasCommunityCode)
        return binding.root
    }
}
