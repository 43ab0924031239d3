/*
 * Measures a scroll view against a fixed height ceiling: 120 dp converted to pixels, unless
 * setMaxHeight sets a pixel value.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that grows with its content up to a height, then scrolls.
 */
public class ScrollViewWithMaxHeight extends ScrollView {
    private static final int DEFAULT_MAX_HEIGHT_DP = 120;

    private int maxHeight;

    public ScrollViewWithMaxHeight(Context context) {
        this(context, null);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At a density of 2.0, 120 dp becomes 240 pixels; the cast drops any fraction.
        maxHeight = (int) (DEFAULT_MAX_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is set aside: the view wraps its content up to maxHeight,
        // whatever room the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
