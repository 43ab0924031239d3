/*
 * An AppCompatImageView with no added behavior. The one-argument constructor delegates with null
 * attributes, so views made in code and in XML take the same path.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An award's icon. */
public class AwardIconView extends AppCompatImageView {
    public AwardIconView(Context context) {
        this(context, null);
    }

    public AwardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
