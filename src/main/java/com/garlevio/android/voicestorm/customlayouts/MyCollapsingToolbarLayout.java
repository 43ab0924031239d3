/*
 * Adds no behavior to CollapsingToolbarLayout; both constructors pass their arguments straight
 * through, so the material layout reads the XML attributes itself.
 */
package com.garlevio.android.voicestorm.customlayouts;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The home screen's collapsing app bar. */
public class MyCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public MyCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public MyCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
