package com.garlevio.android.voicestorm.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import api.endpoints.RegistrationApi
import api.endpoints.UserEndpoints
import app.bindingadapters.ApiRequestTask
import app.databinding.EmailSettingBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiUser
import session.SessionManager
import util.ApiErrorHelper

/**
 * The member's email address: shown as saved, changed by typing a new one and pressing done, then
 * confirmed with the PIN the server mails to it.
 * The binding keeps its base's field names: emailLayout/emailText are the saved alert,
 * headerLayout/titleText the failure alert, saveButton clears the address, footerLayout holds the
 * PIN entry and cancelButton sends the PIN again.
 */
class EmailSettingFragment : HelperFragment() {
    private lateinit var binding: EmailSettingBinding
    private var newEmail: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailSettingBinding.inflate(inflater, container, false)
        binding.saveButton.setOnClickListener { binding.emailInput.setText("") }
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) save(binding.emailInput.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.pinEntry.doAfterTextChanged { if (it?.length == 6) verify(it.toString()) }
        binding.cancelButton.setOnClickListener { newEmail?.let { save(it) } }
        send(UserEndpoints.getUser(SessionManager.getInstance().userId, null)) { binding.emailInput.setText((it as DsApiUser).email) }
        return binding.root
    }

    private fun save(email: String) {
        send(RegistrationApi.sendVerifyEmail(SessionManager.getInstance().userId, email)) {
            newEmail = email
            binding.pinEntry.setText("")
            binding.footerLayout.visibility = View.VISIBLE
            binding.emailText.text = getString(R.string.email_setting_pin_sent, email)
            binding.emailLayout.visibility = View.VISIBLE
        }
    }

    private fun verify(pin: String) {
        val userId = SessionManager.getInstance().userId
        send(RegistrationApi.verifyAccount(userId, pin, null)) {
            send(UserEndpoints.getUser(userId, null)) {
                SessionManager.getInstance().user = it as DsApiUser
                binding.footerLayout.visibility = View.GONE
                binding.emailText.setText(R.string.email_setting_saved)
                binding.emailLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun send(request: network.ApiRequest, onResult: (Any) -> Unit) {
        binding.emailLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<Any>(request)

            override fun onSuccess() {
                onResult(response!!.result!!)
            }

            override fun onFailure() {
                binding.titleText.text = ApiErrorHelper.getErrorMessage(context, R.string.error_default, response?.error)
                binding.headerLayout.visibility = View.VISIBLE
            }
        })
    }
}
