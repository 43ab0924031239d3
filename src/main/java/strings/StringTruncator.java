package strings;

/** Cuts text without splitting a surrogate pair at the end. */
public final class StringTruncator {
    private StringTruncator() {
    }

    public static CharSequence subSequence(CharSequence text, int start, int end) {
        if (end > start && end < text.length() && Character.isHighSurrogate(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
