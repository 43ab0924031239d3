package com.garlevio.android.voicestorm.submit

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.BaseSubmitFragment

/**
 * Base of the screens that compose the post itself, on the submit screen's view model.
 */
open class BaseSubmitPostFragment : BaseSubmitFragment() {
    protected val viewModel: SubmitPostViewModel
        get() = ViewModelProvider(requireActivity()).get(SubmitPostViewModel::class.java)

    /** An alert with one message and OK. */
    class ErrorDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    companion object {
        private const val ARG_MESSAGE = "message"
        private val ERROR_TAG = ErrorDialogFragment::class.java.name

        /** Tells that an image could not be read. */
        fun showImageErrorDialog(fragmentManager: FragmentManager) = showError(fragmentManager, R.string.submit_image_error)

        /** Tells that an image is over the size allowed. */
        fun showFileSizeErrorDialog(fragmentManager: FragmentManager) = showError(fragmentManager, R.string.submit_image_size_error)

        private fun showError(fragmentManager: FragmentManager, @StringRes message: Int) {
            if (fragmentManager.findFragmentByTag(ERROR_TAG) == null) {
                ErrorDialogFragment().apply { arguments = Bundle().apply { putInt(ARG_MESSAGE, message) } }
                    .show(fragmentManager, ERROR_TAG)
            }
        }
    }
}
