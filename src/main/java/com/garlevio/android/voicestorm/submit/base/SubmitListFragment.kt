/*
 * Base for submit screens built on SubmitListBinding. Back always targets SubmitSettingsFragment's
 * tag, so goBack shows that fragment and does not finish the activity.
 */
package com.garlevio.android.voicestorm.submit.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SubmitListBinding
import com.garlevio.android.voicestorm.submit.SubmitSettingsFragment

open class SubmitListFragment : BaseSubmitFragment() {
    protected lateinit var binding: SubmitListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding is usable only from here on.
        binding = SubmitListBinding.inflate(inflater, container, false)
        return binding.root
    }

    protected override fun getBackFragmentTag(): String {
        return SubmitSettingsFragment.FRAGMENT_TAG
    }
}
