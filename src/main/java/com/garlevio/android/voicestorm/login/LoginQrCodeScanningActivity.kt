/*
 * Lets the user scan a QR code to pick a community for login and reports success to the caller
 * through the activity result. The base scanning activity delivers each detected barcode to
 * handleBarcode. That method asks LoginViewModel for a LiveData result and observes only its first
 * emission. On success the activity shows a success overlay and finishes with RESULT_OK after a
 * delay; on failure, or when no lookup could start, it shows a snackbar and puts the scanner back
 * into detecting.
 */
package com.garlevio.android.voicestorm.login

import a5.ScannerController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import be.Barcode
import core.AppConfigAccess
import logging.AppLogger
import c5.JavaClassAdapter
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.barcode.BarcodeScanningActivity
import com.garlevio.dscore.ui.components.snackbar
import app.bindingadapters.SignInResult
import app.login.NavUtils
import j3.LoginPatterns
import j5.ResourceUtils
import z4.ScanningOverlay
import z4.SuccessOverlay

class LoginQrCodeScanningActivity : BarcodeScanningActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this, NavUtils.viewModelFactory())[LoginViewModel::class.java]
    }
    private val javaClassConfig by lazy { AppLogger("javaClass", adapter = JavaClassAdapter()) }

    companion object {
        /**
         * parseResult ignores the returned intent and passes back only the result code, so a
         * caller can only tell whether the result was RESULT_OK.
         */
        private val resultContract: ActivityResultContract<Void?, Int> =
            object : ActivityResultContract<Void?, Int>() {
                override fun createIntent(context: Context, input: Void?): Intent {
                    return Intent(context, LoginQrCodeScanningActivity::class.java)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Int {
                    return resultCode
                }
            }

        fun contract(): ActivityResultContract<Void?, Int> {
            return resultContract
        }
    }

    private fun handleBarcode(barcode: Barcode) {
        var outcome: LiveData<SignInResult>? = null
        // A numeric value is looked up as a community id, anything else as a community code
        if (LoginPatterns.communityIdPattern().matcher(barcode.rawValue() ?: "").find()) {
            // If toLongOrNull rejects a value that the pattern accepted, for example one too large
            // for a Long, outcome stays null and the not-found branch runs.
            barcode.rawValue()?.toLongOrNull()?.let { cl ->
                outcome = viewModel.loadSphere(cl)
            }
        } else {
            outcome = barcode.rawValue()?.let(viewModel::searchCommunityByCode)
        }
        when {
            outcome != null -> {
                // A local val is needed because outcome is a captured var that cannot be
                // smart-cast inside the observer lambda.
                val last = outcome!!
                runOnUiThread {
                    showScanning()
                }
                outcome!!.observe(this) { signInResult ->
                    last.removeObservers(this)
                    when (signInResult) {
                        is SignInResult.Success -> {
                            runOnUiThread {
                                showScanSuccess()
                            }
                            // The one-second delay keeps the success overlay on screen before the
                            // activity closes.
                            contentView()?.postDelayed({
                                setResult(Activity.RESULT_OK)
                                finish()
                            }, 1000)
                        }
                        is SignInResult.Failure -> {
                            runOnUiThread {
                                // Scanning resumes only when the snackbar is dismissed, so a
                                // failed lookup is not retried while the error is still showing.
                                showNotFound(signInResult.outcome.message, {
                                    scannerController()?.setState(
                                        ScannerController.State.DETECTING
                                    )
                                })
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // With no lookup started, the default not-found message is shown and detection
                // resumes at once instead of waiting for the snackbar.
                showNotFound()
                // Detect the next QR code
                scannerController()?.setState(ScannerController.State.DETECTING)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When protection is disabled the method returns before FLAG_SECURE is set, so screenshots
        // stay allowed.
        if (!AppConfigAccess.getInstance().config.enableBackgroundScreenshotProtection) return
        // Keep the screen out of screenshots and recordings
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The views are set up in onPostCreate, so this runs only after onCreate has returned,
        // both this class's and the base class's.
        setupViews()
    }

    override fun onBarcodeDetected(barcode: Barcode) {
        handleBarcode(barcode)
    }

    private fun setupViews() {
        titleView()?.apply {
            text = getString(R.string.activity_qr_scanning_title)
        }
        descriptionView()?.apply {
            text = getString(R.string.activity_qr_scanning_description)
        }
        navigationIconView()?.apply {
            setImageDrawable(ResourceUtils.getDrawable(this@LoginQrCodeScanningActivity, R.drawable.ic_arrow_back))
        }
        auxiliaryView()?.apply {
            visibility = View.GONE
        }
    }

    private fun showScanning() {
        promptButton()?.apply {
            visibility = View.VISIBLE
        }
        promptButton()?.apply {
            text = getString(R.string.activity_qr_scanning_prompt_scanning)
        }
        promptButton()?.apply {
            leftIconDrawable = ResourceUtils.getDrawable(this@LoginQrCodeScanningActivity, R.drawable.ic_qr_code)
        }
        promptButton()?.apply {
            leftIconDrawableMarginRight = ResourceUtils.dpToPx(this@LoginQrCodeScanningActivity, 8f)
        }
        // The overlay is cleared before the new graphic is added, so only one overlay is drawn at
        // a time. showScanSuccess uses the same swap.
        graphicOverlay()?.apply {
            clear()
            add(ScanningOverlay(this))
        }
    }

    private fun showScanSuccess() {
        promptButton()?.apply {
            visibility = View.VISIBLE
        }
        promptButton()?.apply {
            text = getString(R.string.activity_qr_scanning_prompt_scanning_complete)
        }
        promptButton()?.apply {
            leftIconDrawable = ResourceUtils.getDrawable(this@LoginQrCodeScanningActivity, R.drawable.ic_check_mark)
        }
        promptButton()?.apply {
            leftIconDrawableMarginRight = ResourceUtils.dpToPx(this@LoginQrCodeScanningActivity, 8f)
        }
        graphicOverlay()?.apply {
            clear()
            add(SuccessOverlay(this))
        }
    }

    /**
     * Both parameters are optional. A null errorMessage falls back to the community-not-found
     * string, and a null dismissAction leaves the snackbar dismissal with no action.
     */
    private fun showNotFound(
        errorMessage: String? = null,
        dismissAction: (() -> Unit)? = null
    ) {
        // The prompt is hidden so that it does not show a scanning or success state while the
        // error is displayed.
        promptButton()?.apply {
            visibility = View.GONE
        }

        contentView()?.let {
            it.snackbar {
                error {
                    setMessage(errorMessage ?: getString(R.string.em_login_community_not_found_by_code))
                    setOnDismiss(dismissAction)
                }
            }
        }
    }
}
