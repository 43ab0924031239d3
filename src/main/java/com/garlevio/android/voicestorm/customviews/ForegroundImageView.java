package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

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

    /** The drawable over the image at the size given (in pixels), centred. */
    public void setForegroundResource(int resId, int width, int height) {
        LayerDrawable layer = new LayerDrawable(new Drawable[]{ContextCompat.getDrawable(getContext(), resId)});
        layer.setLayerSize(0, width, height);
        layer.setLayerGravity(0, Gravity.CENTER);
        setForeground(layer);
    }
}
