/*
 * Shows text cut to a line limit with a colored see-more suffix, and reveals the full text on a
 * tap. Each setText stores the text and registers a one-shot layout listener; after layout, if the
 * text overflows, the trimmed version is built, cached and shown. updateText calls super.setText,
 * so switching between trimmed and full text neither replaces originalText nor registers the
 * listener again.
 */
package com.garlevio.dscore.ui.components

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import i5.ColorResources
import i5.StringResources
import res.Styleable

class ExpandableTextView : AppCompatTextView, ViewTreeObserver.OnGlobalLayoutListener {
    private var textExpanded = false
    private var originalText: CharSequence? = null
    private var trimmedCache: CharSequence? = null
    private var maxLines = DEFAULT_MAX_LINES
    private var seeMoreText = context.getString(StringResources.expandableViewSeeMore)
    private val seeMoreSpan = ForegroundColorSpan(context.getColor(ColorResources.accent))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs, Styleable.ExpandableTextView, 0, 0)
        maxLines = a.getInteger(Styleable.maxLines, DEFAULT_MAX_LINES)
        seeMoreText = a.getString(Styleable.seeMoreText)
            ?: context.getString(StringResources.expandableViewSeeMore)
        a.recycle()
        // Property initializers run after the superclass constructor, which may already have
        // called setText, so the stored text is read again here.
        originalText = text
        setOnClickListener { v: View? ->
            if (!textExpanded) {
                textExpanded = true
                updateText()
                requestFocusFromTouch()
            }
        }
    }

    private fun getTrimmedText(): CharSequence {
        if (layout == null) {
            // Before the first layout, line positions are unknown, so the untrimmed text is
            // returned.
            return originalText ?: ""
        }
        val seeMoreTextExtra = 1
        val lineEnd = layout.getLineEnd(maxLines - 1)
        val trimmedLength = (lineEnd - (seeMoreText.length + seeMoreTextExtra + LINE_END_MARKER.length))
            .coerceAtLeast(0)
        val trimmedText =
            SpannableStringBuilder(originalText?.subSequence(0, trimmedLength)?.toString())
        trimmedText.append(LINE_END_MARKER).append(seeMoreText)
        val spanStart = trimmedText.length - seeMoreText.length
        val spanEnd = trimmedText.length
        trimmedText.setSpan(seeMoreSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return trimmedText
    }

    fun setTextExpanded(textExpanded: Boolean) {
        // Only sets the flag; the display changes at the next updateText.
        this.textExpanded = textExpanded
    }

    override fun onGlobalLayout() {
        // Removed first so each setText triggers at most one trim pass; text within the limit
        // keeps its plain display.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (lineCount <= maxLines) {
            return
        }
        movementMethod = LinkMovementMethod.getInstance()
        trimmedCache = getTrimmedText()
        updateText()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        this.originalText = text
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun getDisplayableText(): CharSequence? {
        return if (textExpanded) originalText else trimmedCache
    }

    private fun updateText() {
        super.setText(getDisplayableText(), BufferType.SPANNABLE)
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 4
        private const val LINE_END_MARKER = "... "
    }
}
