/*
 * Finds a community by email address on the shared find-community layout, with a back arrow, an
 * email icon and no hint view. The Continue button tracks isValidUsername on the trimmed input,
 * while validateInput applies the stricter AppScopes.isValidEmail check. searchCommunities sends
 * the same trimmed text to the view model.
 */
package com.garlevio.android.voicestorm.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.login.AppScopes
import j5.ResourceUtils
import com.cooperhealth.pulseplus.dysi.R

class LoginFindCommunityByEmailFragment : LoginFindCommunityFragment() {
    private fun validateEmail(): Boolean {
        // Returns true on invalid input, matching the code screen. This checks the trimmed text
        // that the search sends.
        if (!AppScopes.isValidEmail(binding.input.text?.trim())) {
            // The message is formatted with the default email hint as its argument, so the error
            // shows the expected format.
            val errorMessage = getString(
                R.string.login_sign_in_error_email,
                getString(R.string.login_default_email_hint)
            )
            binding.input.error = errorMessage
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setIcon(R.drawable.ic_arrow_back)
        binding.title.setText(R.string.login_title_find_community_by_email)
        binding.description.setText(R.string.login_description_find_community_by_email)
        binding.input.hint = getString(R.string.login_default_email_hint)
        binding.input.iconBeforeText =
            context?.let { ResourceUtils.getDrawable(it, R.drawable.ic_email) }
        binding.hintView.visibility = View.GONE

        // The button uses isValidUsername, not the email check, so text that enables it can still
        // fail validateEmail.
        binding.input.setOnTextChanged { _, email ->
            val emailOrUsername = email?.trim()
            binding.continueButton.isEnabled =
                viewModel.isValidUsername(emailOrUsername)
        }
    }

    override fun searchCommunities(): LiveData<*> {
        // Trimmed in the same way as validateEmail, so the search sends the text that was checked.
        val email = binding.input.text?.trim()
        return viewModel.searchCommunityByEmail(email)
    }

    /**
     * Same true-means-invalid convention as the code screen.
     */
    override fun validateInput() = validateEmail()
}
