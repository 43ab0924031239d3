package com.garlevio.dscore.ui.components

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The dialog ModalAlertBuilder fills: TITLE, MESSAGE and POSITIVE arguments, each a string
 * resource id or the text. The positive button only closes it.
 */
class ModalAlertView : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(text(args, "TITLE"))
            .setMessage(text(args, "MESSAGE"))
            .setPositiveButton(text(args, "POSITIVE") ?: getString(android.R.string.ok), null)
            .create()
    }

    private fun text(args: Bundle, key: String): CharSequence? =
        when (val value = args.get(key)) {
            is Int -> getString(value)
            else -> value as CharSequence?
        }
}
