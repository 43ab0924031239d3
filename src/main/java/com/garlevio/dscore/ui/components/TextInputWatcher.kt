/*
 * Forwards every change of a TextInput's editor text to a caller action. The action receives the
 * input and the editor's whole current text, not the changed range.
 */
package com.garlevio.dscore.ui.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import util.TextChangeEvent

class TextInputWatcher(
    private val view: TextView,
    private val action: (TextInput, CharSequence) -> Unit,
    private val input: TextInput,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        val event = TextChangeEvent(view, s ?: "", start, before, count)
        val edit = event.target() as AppCompatEditText

        // No user-origin filter is applied here, so programmatic setText calls, such as the clear
        // button's, are reported too.
        action.invoke(input, edit.text as CharSequence)
    }
}
