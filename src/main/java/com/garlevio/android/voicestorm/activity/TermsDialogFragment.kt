/*
 * Shows the community's terms in a dialog. The page at the non-API base URL plus "/terms" loads
 * into the layout's text element, and the layout's button dismisses the dialog. When the dialog
 * closes over a TermsActivity, that screen finishes too.
 */
package com.garlevio.android.voicestorm.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.TermsDialogBinding
import com.cooperhealth.pulseplus.dysi.R
import core.AppConfigAccess

/** The community's terms of use, from its site, in a dialog over the screen. */
class TermsDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TermsDialogBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.terms_dialog_title)
        binding.text.loadUrl(AppConfigAccess.getInstance().baseUrlForNonApiCall + "/terms")
        binding.button.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal during a configuration change does not finish the screen, so rotating it
        // keeps the terms open; over any other activity nothing more happens.
        super.onDismiss(dialog)
        (activity as? TermsActivity)?.takeUnless { it.isChangingConfigurations }?.finish()
    }

    companion object {
        const val TAG = "com.garlevio.android.voicestorm.activity.TermsDialogFragment"
    }
}
