/*
 * Builds the settings screen by inflating its view binding, creating a SettingsViewModel with the
 * application context, and driving the rows from that view model's LiveData. The email, password
 * and language rows are shown or hidden by boolean flags, and their clicks call back into the view
 * model. Navigation events and error messages pass through LiveDataObserverWrapper to
 * ActivityNavigator and a themed dialog. Deleting the account needs confirmation in an alert
 * first, and every observer is tied to viewLifecycleOwner so it stops with the view.
 */
package com.garlevio.android.voicestorm.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder
import app.databinding.FragmentSettingsBinding
import util.LiveDataObserverWrapper
import utils.ThemeResources

class SettingsFragment : HelperFragment() {

    /**
     * The factory passes the application context, which outlives this fragment; requireContext()
     * runs only when the delegate is first read, here in onCreateView.
     */
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory { initializer { SettingsViewModel(requireContext().applicationContext) } } }
    /**
     * Set in onCreateView; every later access uses safe calls.
     */
    private var binding: FragmentSettingsBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment attaches the returned root itself, so the layout is not added to the
        // container here.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)


        // Each navigation event carries its destination, arguments and options straight to
        // ActivityNavigator.
        viewModel.navigation.observe(viewLifecycleOwner, LiveDataObserverWrapper {
            ActivityNavigator.navigate(requireActivity(), it.destination, it.arguments, it.options)
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserverWrapper { ThemeResources.showDialog(requireActivity(), it) })

        viewModel.hasHandle.observe(viewLifecycleOwner, Observer {
            binding?.emailSetting?.visibility = if(it) View.VISIBLE else View.GONE
            // A hidden email row gets its click handler removed.
            if(!it) binding?.emailSetting?.setOnClickListener(null)
            else binding?.emailSetting?.setOnClickListener {
                viewModel.openEmailSetting()
            }
        })

        // A true value hides the password row
        viewModel.isSso.observe(viewLifecycleOwner, Observer {
            if(it) binding?.passwordSetting?.visibility = View.GONE
            else {
                binding?.passwordSetting?.visibility = View.VISIBLE
                binding?.passwordSetting?.setOnClickListener {
                    viewModel.openPasswordSetting()
                }
            }
        })

        // A false value hides the language row
        viewModel.canChangeLanguage.observe(viewLifecycleOwner, Observer {
            if(!it) binding?.languageSetting?.visibility = View.GONE
            else {
                binding?.languageSetting?.visibility = View.VISIBLE
                binding?.languageSetting?.setOnClickListener {
                    viewModel.openLanguageSetting()
                }
            }
        })

        binding?.notificationsSetting?.setOnClickListener {
            viewModel.openNotificationSettings()
        }

        viewModel.dataDogEnabled.observe(viewLifecycleOwner, Observer { binding?.stabilityMonitoringSettingContainer?.visibility = if(it) View.VISIBLE else View.GONE })
        // The switch only reflects state; the whole row handles clicks
        binding?.stabilityMonitoringSettingCheckBox?.isClickable = false
        // A null consent value is shown as unchecked, because only an exact true checks the box.
        viewModel.consentGranted.observe(viewLifecycleOwner, Observer { binding?.stabilityMonitoringSettingCheckBox?.isChecked = it == true })
        binding?.stabilityMonitoringSettingContainer?.setOnClickListener {
            // Asks for the opposite of the shown state, so an unchecked box leads to
            // setConsent(true); the box itself changes only when consentGranted emits again.
            viewModel.setConsent(!(binding?.stabilityMonitoringSettingCheckBox?.isChecked ?: false))
        }
        binding?.deleteAccount?.setOnClickListener {
            showDeleteAccountAlert()
        }

        return binding?.root
    }



    /**
     * Cancelling does nothing further, while confirming calls deleteAccount on the view model.
     */
    private fun showDeleteAccountAlert(){
        AlertDialogBuilder(requireContext())
                .setMessage(R.string.delete_account_alert_message)
                .setTitle(R.string.delete_account_alert_title)
                .setNegativeButton(R.string.delete_account_alert_negative_btn) { _, _ -> onDeleteAccountCancelled() }
                .setPositiveButton(R.string.delete_account_alert_positive_btn) { _, _ -> confirmDeleteAccount() }
                .show()
    }

    private fun onDeleteAccountCancelled() {

    }

    private fun confirmDeleteAccount() {
        viewModel.deleteAccount()
    }

    companion object{
        /**
         * JvmField exposes TAG as a static field to Java callers; its value is the class name
         * followed by ".FRAGMENT_TAG".
         */
        @JvmField
        val TAG: String = SettingsFragment::class.java.name + ".FRAGMENT_TAG"
    }
}
