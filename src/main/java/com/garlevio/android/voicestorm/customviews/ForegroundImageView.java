package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * Image with a drawable over it, such as a play button over a video's cover.
 */
public class ForegroundImageView extends AppCompatImageView {
    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForegroundResource(int resId) {
        setForeground(ContextCompat.getDrawable(getContext(), resId));
    }
}
