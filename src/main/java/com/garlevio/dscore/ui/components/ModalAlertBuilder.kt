/*
 * Collects title, message and positive-button values through setters or constructor arguments.
 * Each build call packs them into the arguments bundle of a new ModalAlertView under the keys
 * TITLE, MESSAGE and POSITIVE.
 */
package com.garlevio.dscore.ui.components

import androidx.core.os.bundleOf

/**
 * Each value is a string resource id or the text itself.
 */
class ModalAlertBuilder(
    private var title: Any? = null,
    private var message: Any? = null,
    private var positive: Any? = null
) {
    fun setTitle(title: Any?) {
        this.title = title
    }

    fun setMessage(message: Any?) {
        this.message = message
    }

    fun setPositive(positive: Any?) {
        this.positive = positive
    }

    fun build(): ModalAlertView {
        return ModalAlertView().apply {
            // bundleOf rejects value types it cannot store, so a value that is neither a string
            // nor an Int id throws here; null is stored as null.
            arguments = bundleOf(
                "TITLE" to title,
                "MESSAGE" to message,
                "POSITIVE" to positive
            )
        }
    }
}
