/*
 * Shows a welcome header and runs a BiometricPrompt tied to the cipher from BiometricHelper.
 * onCreate builds the crypto object and finishes the host if there is none. onCreateView builds
 * the prompt and its callback, and onViewCreated and onResume start authentication. Callback
 * outcomes reach the activity only by setting RESULT_OK on success and by posting finishRunnable.
 */
package com.garlevio.android.voicestorm.biometric

import app.analytics.AnalyticsDispatcher
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.analytics.ErrorBiometricAuth
import account.AccountManager
import core.AppConfigAccess
import databinding.BiometricBinding
import java.util.concurrent.Executor

class BiometricFragment : HelperFragment() {
    private lateinit var mContext: Context
    private lateinit var binding: BiometricBinding

    private val finishRunnable = Runnable {
        finishActivity()
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var biometricHelper: BiometricHelper
    private var cryptoObject: BiometricPrompt.CryptoObject? = null

    private fun updateHeader() {
        binding.welcomeText.text =
            getString(R.string.login_community_welcome_banner, appConfig.currentCommunity().name)
        binding.logoView.setLogoUrl(AccountManager.getLogoUrl())
    }

    /**
     * Removing any pending copy before posting keeps at most one finish queued. The zero delay
     * lets finish run after the current callback returns.
     */
    private fun postRunnable(runnable: Runnable) {
        binding.welcomeText.removeCallbacks(runnable)
        binding.welcomeText.postDelayed(runnable, 0L)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biometricHelper = BiometricHelper.getInstance(mContext)
        // A null result, for example when the key was invalidated or the keystore failed, ends the
        // activity with the result it already set.
        cryptoObject = biometricHelper.createCryptoObject()
        if (cryptoObject == null) {
            Log.w("BiometricFragment", "onCreate: no CryptoPbject")
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BiometricBinding.inflate(layoutInflater, container, false)

        // The main executor runs the callbacks on the UI thread, which binding and postRunnable
        // need.
        executor = ContextCompat.getMainExecutor(mContext)

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            // The count starts at 1 and is compared before it is incremented. The first failure
            // tests 1 >= 2 (false) and the second tests 2 >= 2 (true), so the second rejected
            // attempt closes the activity.
            var failureCount = 1
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                Log.i(
                    FRAGMENT_TAG,
                    "Biometric authentication error encountered: $errorCode - $errString"
                )
                // Errors other than ERROR_CANCELED close the activity, including the negative
                // button. Every error, cancel included, is still tracked.
                if (errorCode != BiometricPrompt.ERROR_CANCELED) {
                    postRunnable(finishRunnable)
                }

                AnalyticsDispatcher.track(ErrorBiometricAuth(errString.toString()))
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                if (failureCount++ >= 2) {
                    postRunnable(finishRunnable)
                }
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                // The result is set before finishing, so the activity returns RESULT_OK.
                activity?.setResult(Activity.RESULT_OK)
                postRunnable(finishRunnable)
            }
        }

        biometricPrompt = BiometricPrompt(this, executor, authenticationCallback)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(
                getString(
                    R.string.biometric_auth_prompt_title,
                    appConfig.currentCommunity().name
                )
            )
            .setDescription(getString(R.string.biometric_auth_prompt_description))
            .setNegativeButtonText(getString(R.string.biometric_auth_prompt_cancel))
            .setConfirmationRequired(true)
            .build()

        updateHeader()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is skipped when onCreate left the object null and the activity is already
        // finishing.
        if (cryptoObject != null) biometricPrompt.authenticate(promptInfo, cryptoObject!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same null guard as onResume, since both start a prompt.
        if (cryptoObject != null) biometricPrompt.authenticate(promptInfo, cryptoObject!!)
    }

    companion object {
        @JvmField
        val FRAGMENT_TAG: String = BiometricFragment::class.java.name + "FRAGMENT_TAG"
        /**
         * This is a getter, so AppConfigAccess.getInstance() is called on every access.
         */
        private val appConfig get() = AppConfigAccess.getInstance()
    }
}
