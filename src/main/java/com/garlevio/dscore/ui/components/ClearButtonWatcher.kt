/*
 * Watches a TextInput's editor. Every text change, whether typed or set in code, first clears the
 * input's error, which also refreshes its look through the error setter. Only changes the user
 * made then hide the clear button once the editor text becomes empty.
 */
package com.garlevio.dscore.ui.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import util.TextChangeEvent
import util.ViewVisibility

class ClearButtonWatcher(
    private val view: TextView,
    private val input: TextInput
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val event = TextChangeEvent(view, s ?: "", start, before, count)
        // This runs before the user check, so a setText call, such as the one from the clear
        // button, also wipes the error.
        input.error = null

        if (event.isFromUser()) {
            val edit = event.target() as AppCompatEditText
            ViewVisibility.hideIf(input.clearBtn, edit.text.isNullOrEmpty())
        }
    }
}
