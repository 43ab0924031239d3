package com.garlevio.dscore.ui.components

import androidx.core.os.bundleOf

class ModalAlertBuilder(
    var title: Any? = null,
    var message: Any? = null,
    var positive: Any? = null
) {
    fun build(): ModalAlertView {
        return ModalAlertView().apply {
            // Null entries are stored as null. A value type that bundleOf does not support throws
            // when build runs.
            arguments = bundleOf(
                "TITLE" to title,
                "MESSAGE" to message,
                "POSITIVE" to positive
            )
        }
    }
}
