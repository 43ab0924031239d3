/*
 * Shows the login welcome screen. It inflates the binding, sets the status bar color, and sends
 * taps on the find-by-code button to the login activity's loginFindByCode destination.
 */
package com.garlevio.android.voicestorm.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import app.databinding.LoginWelcomeBinding
import app.login.NavUtils

class LoginWelcomeFragment : HelperFragment() {

    lateinit var binding: LoginWelcomeBinding

    /**
     * Scoped to the activity, so every fragment in that activity shares this instance, and
     * DefaultFactoryProvider creates it.
     */
    private val viewModel: LoginViewModel by activityViewModels(factoryProducer = DefaultFactoryProvider)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = LoginWelcomeBinding.inflate(inflater, container, false)
        binding.findByCodeButton.setOnClickListener(::onFindByCodeClicked)

        // Set again on each onCreateView, which overrides any color the activity set before.
        val statusBarColor = Color.parseColor("#4966FF")
        requireActivity().window.statusBarColor = statusBarColor

        return binding.root
    }

    private fun onFindByCodeClicked(view: View) {
        // Null when this fragment is not hosted by the login activity; the tap then does nothing.
        val activity  = NavUtils.getLoginActivity(this )
        if (activity != null) {
            activity.navigateTo(R.id.loginFindByCode)
        }
    }
}
