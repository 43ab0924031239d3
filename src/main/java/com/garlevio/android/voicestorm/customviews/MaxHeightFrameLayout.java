/*
 * Caps a frame layout's measured height at a pixel limit read from android:maxHeight, or at the
 * display's height in pixels when the attribute is absent. The constructor reads the limit once,
 * and setMaxHeight replaces it and asks for a new layout. onMeasure rewrites the parent's height
 * spec before the normal frame measuring runs.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that never grows taller than its maximum height (android:maxHeight), by default the
 * screen's height.
 */
public class MaxHeightFrameLayout extends FrameLayout {
    private int maxHeight;

    public MaxHeightFrameLayout(Context context) {
        this(context, null, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // With no attribute the default is used: on a display 1920 pixels tall, the cap is 1920.
        maxHeight = array.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels);
        array.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED is capped as well. An EXACTLY size above the cap stays EXACTLY at the cap,
        // and AT_MOST stays AT_MOST at the cap: for example, AT_MOST 3000 with a cap of 800
        // becomes AT_MOST 800.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
