/*
 * Swaps a frame layout's children for a centred spinner while loading. The constructor adds the
 * spinner as a hidden child. setLoading stores the flag and walks every child, showing the spinner
 * and hiding the others, or the reverse.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a control that starts a server call: while the call runs, a spinner stands in its place.
 */
public class ProgressView extends FrameLayout {
    private final ProgressBar spinner;
    private boolean loading;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The other children become INVISIBLE, not GONE, so they keep their space and the
            // frame's size stays the same while loading.
            child.setVisibility(child == spinner ? (loading ? VISIBLE : GONE) : (loading ? INVISIBLE : VISIBLE));
        }
    }
}
