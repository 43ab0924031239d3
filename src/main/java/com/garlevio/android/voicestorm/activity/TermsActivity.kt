package com.garlevio.android.voicestorm.activity

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R

/** The community's terms from the drawer: the terms dialog the public feed shows, and the screen closes with it. */
class TermsActivity : HelperActivity() {
    override fun getTitleResource() = R.string.terms_dialog_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            TermsDialogFragment().show(supportFragmentManager, TermsDialogFragment.TAG)
        }
    }
}
