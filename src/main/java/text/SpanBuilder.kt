/*
 * Builds spanned text by recording where each span opens and applying it, over everything appended
 * since, when it is closed.
 */
package text

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: a pushed span covers everything appended until its closeSpan().
 */
class SpanBuilder {
    private val text = SpannableStringBuilder()
    /**
     * Open spans with their start offsets; closeSpan takes the latest, so spans nest like
     * brackets.
     */
    private val open = ArrayDeque<Pair<Any, Int>>()
    /**
     * Kept in step with open: pushed and popped together.
     */
    private val flags = ArrayDeque<Int>()

    fun pushSpan(span: Any): SpanBuilder = pushSpanWithFlags(span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    fun pushSpanWithFlags(span: Any, spanFlags: Int): SpanBuilder {
        open.addLast(span to text.length)
        flags.addLast(spanFlags)
        return this
    }

    fun closeSpan(): SpanBuilder {
        // Throws when no span is open.
        val (span, start) = open.removeLast()
        text.setSpan(span, start, text.length, flags.removeLast())
        return this
    }

    fun appendString(value: String?): SpanBuilder {
        text.append(value.orEmpty())
        return this
    }

    fun appendInt(value: Int): SpanBuilder = appendString(value.toString())

    fun reset(): SpanBuilder {
        text.clear()
        text.clearSpans()
        open.clear()
        flags.clear()
        return this
    }

    /**
     * A copy, so later appends or reset leave it unchanged; spans still open are not in it.
     */
    fun build(): CharSequence = SpannableStringBuilder(text)
}
