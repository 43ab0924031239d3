package com.garlevio.android.voicestorm.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame laid over the image being cropped.
 */
public class CropOverlayView extends View {
    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
