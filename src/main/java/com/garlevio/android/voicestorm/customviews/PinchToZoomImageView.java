/*
 * Scales an image view with a pinch and can shift it vertically so that it first lines up with a
 * rectangle in screen coordinates. onTouchEvent feeds every event to a ScaleGestureDetector, whose
 * listener updates the shared scale and applies it to the view. onLayout reapplies the vertical
 * offset after each layout.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that two fingers scale, starting where the image was on the screen it came from.
 */
public class PinchToZoomImageView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private Rect initialPosition;

    public PinchToZoomImageView(Context context) {
        this(context, null);
    }

    public PinchToZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running scale is clamped to 1–5: at a scale of 4, a factor of 1.5 gives 6,
                // which is held at 5.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Where the image starts, in screen coordinates; null keeps it centred. */
    public void setInitialPosition(Rect position) {
        initialPosition = position;
        requestLayout();
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (initialPosition != null && initialPosition.height() > 0) {
            // Moves the view's vertical centre onto the rectangle's centre: with top 0, bottom
            // 1000 and a rectangle centre Y of 300, the translation is -200.
            setTranslationY(initialPosition.exactCenterY() - (top + bottom) / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Single-finger events outside a pinch go to the image view. ACTION_DOWN is claimed so
        // that the rest of the gesture still arrives here.
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        return true;
    }
}
