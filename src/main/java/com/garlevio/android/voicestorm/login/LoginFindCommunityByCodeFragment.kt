/*
 * Finds a community by invitation code. It fills the shared find-community layout with
 * code-specific text and icons, and it overrides the validateInput and searchCommunities hooks of
 * LoginFindCommunityFragment. It also offers a QR scanner. When the scanner returns RESULT_OK, the
 * view model moves straight to the sign-in page, as it does after a code search.
 */
package com.garlevio.android.voicestorm.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import j5.ResourceUtils
import com.cooperhealth.pulseplus.dysi.R

class LoginFindCommunityByCodeFragment : LoginFindCommunityFragment() {
    /** The scanner finds the community itself; once it has, sign-in goes on as after a code. */
    private val scanQrCode = registerForActivityResult(LoginQrCodeScanningActivity.contract()) { resultCode ->
        if (resultCode == Activity.RESULT_OK) {
            viewModel.postPage(LoginViewModel.LoginPage.SignInPage)
        }
    }

    /**
     * True means invalid. For example, "  " trims to empty, sets the error text and returns true,
     * while "ab12" returns false.
     */
    override fun validateInput(): Boolean {
        val invitationCode = binding.input.text?.trim()
        if (invitationCode.isNullOrEmpty()) {
            binding.input.error = getString(R.string.login_email_or_code_invalid)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setIcon(R.drawable.ic_cross)
        binding.title.setText(R.string.login_title_find_community_by_code)
        binding.description.setText(R.string.login_description_find_community_by_code)
        binding.input.hint = getString(R.string.login_hint_find_community_by_code)
        binding.input.iconBeforeText =
            context?.let { ResourceUtils.getDrawable(it, R.drawable.ic_home_lg) }
        binding.hintView.visibility = View.VISIBLE
        binding.scanButton.visibility = View.VISIBLE
        // The scanner contract takes no input, so null is passed.
        binding.scanButton.setOnClickListener { scanQrCode.launch(null) }

        // Enabling looks at the untrimmed text, so spaces alone enable Continue and validateInput
        // then rejects them.
        binding.input.setOnTextChanged { _, code ->
            binding.continueButton.isEnabled = !code.isNullOrEmpty()
        }
    }

    override fun searchCommunities(): LiveData<*> {
        // Uses the same trimming as validateInput; the text may be null and is passed on
        // unchanged.
        val invitationCode = binding.input.text?.trim()
        return viewModel.searchCommunityByCode(invitationCode)
    }
}
