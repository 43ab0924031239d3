package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A custom page: its blocks one below the other.
 */
public class CustomPageView extends LinearLayout {
    public CustomPageView(Context context) {
        this(context, null);
    }

    public CustomPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
