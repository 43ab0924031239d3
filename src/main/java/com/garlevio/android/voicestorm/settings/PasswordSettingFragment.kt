package com.garlevio.android.voicestorm.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.endpoints.LoginApi
import app.bindingadapters.ApiRequestTask
import app.databinding.PasswordSettingBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiLogin
import session.SessionManager
import util.ApiErrorHelper

/**
 * Changes the member's password: the current one, the new one twice. The server's new token
 * keeps the member signed in.
 */
class PasswordSettingFragment : HelperFragment() {
    private lateinit var binding: PasswordSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasswordSettingBinding.inflate(inflater, container, false)
        binding.saveButton.setOnClickListener { save() }
        binding.cancelButton.setOnClickListener { requireActivity().finish() }
        binding.confirmButton.setOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        return binding.root
    }

    private fun save() {
        val current = binding.currentPasswordInput.text.toString()
        val new = binding.newPasswordInput.text.toString()
        when {
            current.isEmpty() || new.isEmpty() -> showError(getString(R.string.password_missing))
            new != binding.confirmInput.text.toString() -> showError(getString(R.string.password_mismatch))
            else -> send(current, new)
        }
    }

    private fun send(current: String, new: String) {
        binding.errorText.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.saveButton.isEnabled = false
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<DsApiLogin>(LoginApi.changePassword(current, new))

            override fun postResult(success: Boolean) {
                binding.progressBar.visibility = View.GONE
                binding.saveButton.isEnabled = true
                super.postResult(success)
            }

            override fun onSuccess() {
                val login = response!!.result as DsApiLogin
                SessionManager.getInstance().start(login.token, login.user)
                binding.formLayout.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.confirmButton.visibility = View.VISIBLE
            }

            override fun onFailure() {
                showError(ApiErrorHelper.getErrorMessage(context, R.string.error_default, response?.error))
            }
        })
    }

    private fun showError(message: String?) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun getFragmentTag(): String = PasswordSettingFragment::class.java.name + ".FRAGMENT_TAG"
    }
}
