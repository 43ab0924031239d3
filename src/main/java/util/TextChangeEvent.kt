package util

import android.widget.TextView

/**
 * One TextWatcher.onTextChanged call.
 */
class TextChangeEvent(
    private val view: TextView,
    val text: CharSequence,
    val start: Int,
    val before: Int,
    val count: Int,
) {
    fun target(): TextView = view

    /**
     * Typing happens in the focused editor; a change to an unfocused one came from code.
     */
    fun isFromUser(): Boolean = view.isFocused
}
