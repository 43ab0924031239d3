package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A post in short: its picture, title and description side by side.
 */
public class PostSnippetView extends LinearLayout {
    public PostSnippetView(Context context) {
        this(context, null);
    }

    public PostSnippetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
