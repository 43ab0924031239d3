package com.garlevio.android.voicestorm.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
 * The member's email address: shown as saved, changed by typing a new one and pressing done.
 * The binding keeps its base's field names: emailLayout/emailText are the saved alert,
 * headerLayout/titleText the failure alert, saveButton clears the address.
 */
class EmailSettingFragment : HelperFragment() {
    private lateinit var binding: EmailSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailSettingBinding.inflate(inflater, container, false)
        binding.saveButton.setOnClickListener { binding.emailInput.setText("") }
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) save(binding.emailInput.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_DONE
        }
        send(UserEndpoints.getUser(SessionManager.getInstance().userId, null)) { binding.emailInput.setText(it.email) }
        return binding.root
    }

    private fun save(email: String) {
        val userId = SessionManager.getInstance().userId
        send(UserEndpoints.updateUser(userId, null, null, null, null, null, email, null, null, null, null, null, null,
            null, null, null, null, null, null, null)) {
            SessionManager.getInstance().user = it
            binding.emailText.setText(R.string.email_setting_saved)
            binding.emailLayout.visibility = View.VISIBLE
        }
    }

    private fun send(request: network.ApiRequest, onUser: (DsApiUser) -> Unit) {
        binding.emailLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<DsApiUser>(request)

            override fun onSuccess() {
                onUser(response!!.result as DsApiUser)
            }

            override fun onFailure() {
                binding.titleText.text = ApiErrorHelper.getErrorMessage(context, R.string.error_default, response?.error)
                binding.headerLayout.visibility = View.VISIBLE
            }
        })
    }
}
