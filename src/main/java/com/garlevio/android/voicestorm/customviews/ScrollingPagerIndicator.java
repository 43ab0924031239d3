/*
 * Draws one dot per ViewPager page, filling the current page's dot with the app's primary colour
 * and the others with light grey. attachViewPager stores the pager and redraws on each page
 * selection. onMeasure and onDraw both read the page count from the pager's adapter, which counts
 * as 0 while no pager or adapter is attached.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garlevio.android.voicestorm.VoiceStormApp;

import utils.DimensionUtils;

/**
 * A row of dots under a gallery, one per page, the current page's dot in the community's colour.
 */
public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private ViewPager pager;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each dot sits in a cell twice this size in both directions, and the circle's diameter
        // equals dotSize.
        dotSize = DimensionUtils.dpToPx(context, 6f);
    }

    public void attachViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    private int getPageCount() {
        return pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is two dot sizes per page across and two down: 5 pages at 18 px give 180
        // by 36.
        setMeasuredDimension(resolveSize(getPageCount() * dotSize * 2, widthMeasureSpec), resolveSize(dotSize * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // Centres the row. With width 300, 5 pages and dotSize 18, the row spans 180, so start is
        // 60 + 18 = 78, the centre of the first cell.
        float start = (getWidth() - count * dotSize * 2) / 2f + dotSize;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? VoiceStormApp.getInstance().getPrimaryColor() : Color.LTGRAY);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, dotSize / 2f, paint);
        }
    }
}
