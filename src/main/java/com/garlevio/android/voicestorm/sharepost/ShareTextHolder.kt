package com.garlevio.android.voicestorm.sharepost

import android.view.View
import android.widget.EditText

/**
 * The text a share goes out with, in its input: the post's suggested texts, one at a time, with a
 * toggle that switches to the next. With [maxLineCountToCollapse] above 0 the input shows that many
 * lines until [expandView] is tapped.
 */
open class ShareTextHolder(
    private val input: EditText,
    private val toggle: View?,
    private val expandView: View?,
) {
    private var suggestions: List<String> = emptyList()
    private var position = 0

    open val maxLineCountToCollapse: Int
        get() = 0

    val shareText: String
        get() = input.text.toString().trim()

    /** Puts the preferred text (else the first suggestion) in the input; none leaves it as it is. */
    open fun setSuggestions(list: List<String>?, preferred: String?) {
        suggestions = list.orEmpty()
        position = suggestions.indexOf(preferred).coerceAtLeast(0)
        val text = preferred ?: suggestions.firstOrNull()
        if (text != null) input.setText(text)
        if (maxLineCountToCollapse > 0) {
            input.maxLines = maxLineCountToCollapse
            expandView?.setOnClickListener { input.maxLines = Int.MAX_VALUE; it.visibility = View.GONE }
        }
    }

    fun hasSuggestions(): Boolean = suggestions.isNotEmpty()

    /** The next suggestion, after the last the first again. */
    fun showNextSuggestion() {
        if (suggestions.isEmpty()) return
        position = (position + 1) % suggestions.size
        input.setText(suggestions[position])
        input.setSelection(input.text.length)
    }

    /** Whether the toggle can be used. */
    fun showToggle(show: Boolean) {
        toggle?.isEnabled = show
    }
}
