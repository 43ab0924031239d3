/*
 * Shows the image scaled with CENTER_CROP, so it fills the whole view and any overflow on the
 * longer side is cut off evenly at both edges.
 */
package com.garlevio.android.voicestorm.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image being cropped, under the crop overlay.
 */
public class CropperView extends AppCompatImageView {
    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
