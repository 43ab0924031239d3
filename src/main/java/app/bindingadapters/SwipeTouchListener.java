package app.bindingadapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells of a swipe from left to right across the view; other touches go on to the view.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 200;
    private static final int MIN_VELOCITY = 200;

    private final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                return dx > MIN_DISTANCE && Math.abs(dx) > 2 * Math.abs(dy) && velocityX > MIN_VELOCITY && onSwipe();
            }
        });
    }

    /** True when the swipe was taken up. */
    public abstract boolean onSwipe();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
