/*
 * Base for submit screens built on ManagerSubmitBinding. It shows the toolbar subtitle while
 * visible and hides it when hidden. The back tag comes from ARG_BACK_FRAGMENT_TAG in the
 * arguments. Subclasses must not touch the lateinit binding before onCreateView assigns it.
 */
package com.garlevio.android.voicestorm.submit.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ManagerSubmitBinding

open class ManagerSubmitListFragment : BaseSubmitFragment() {
    protected lateinit var binding: ManagerSubmitBinding

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        showSubtitle(false)
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        showSubtitle(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ManagerSubmitBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A missing argument gives null, so goBack finishes the activity.
     */
    override fun getBackFragmentTag(): String? = argumentsOrEmpty().getString(
        BaseSubmitFragment.ARG_BACK_FRAGMENT_TAG
    )
}
