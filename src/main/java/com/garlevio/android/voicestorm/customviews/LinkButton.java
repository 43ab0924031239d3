package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that opens the link a post was imported from.
 */
public class LinkButton extends AppCompatButton {
    public LinkButton(Context context) {
        super(context);
    }

    public LinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
