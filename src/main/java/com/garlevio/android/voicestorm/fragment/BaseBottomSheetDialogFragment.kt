package com.garlevio.android.voicestorm.fragment

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: [createDialog] makes the sheet's dialog, which a sheet can
 * adjust before it is shown.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    open fun createDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(savedInstanceState)
}
