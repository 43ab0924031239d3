package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text followed by dots that fill in one by one, up to the number given, then start again, while
 * the view is on screen: "Connecting", "Connecting.", "Connecting.." ...
 */
public class DotAnimatedTextView extends AppCompatTextView {
    private static final long STEP_MILLIS = 500;
    private int noOfDots = 3;
    private int shown;
    private CharSequence baseText;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            shown = (shown + 1) % (noOfDots + 1);
            showDots();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotAnimatedTextView(Context context) {
        this(context, null);
    }

    public DotAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseText = getText();
    }

    public void setNoOfDots(int noOfDots) {
        this.noOfDots = Math.max(0, noOfDots);
        shown = 0;
        showDots();
    }

    private void showDots() {
        StringBuilder text = new StringBuilder(baseText);
        for (int i = 0; i < shown; i++) {
            text.append('.');
        }
        // The view's own setText, past the override below, so the dots don't become the base text.
        super.setText(text, BufferType.NORMAL);
    }

    /** Text set from outside becomes the new text the dots follow. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        baseText = text;
        super.setText(text, type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
