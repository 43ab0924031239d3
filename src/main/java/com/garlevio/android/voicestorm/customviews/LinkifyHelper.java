/*
 * Rewrites a text view's text so that each web address in it becomes a tappable span that reports
 * its URL to a listener. linkify copies the current text into a SpannableString and lets Linkify
 * mark the web URLs. It then swaps each URLSpan for a ClickableSpan over the same range and sets
 * the text back. Last, it installs LinkMovementMethod so that taps reach those spans.
 */
package com.garlevio.android.voicestorm.customviews;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Turns the links in a text view's text into taps reported to a listener.
 */
public final class LinkifyHelper {
    public interface OnLinkClickListener {
        void onLinkClick(TextView textView, String url);
    }

    private LinkifyHelper() {
    }

    public static void linkify(TextView textView, OnLinkClickListener listener) {
        SpannableString text = new SpannableString(textView.getText());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Removing the URLSpan leaves the listener's span as the only link on this range.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onLinkClick(textView, url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
