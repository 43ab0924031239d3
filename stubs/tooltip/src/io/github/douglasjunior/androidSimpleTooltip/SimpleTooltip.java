// Stand-in for the android-simple-tooltip library (io.github.douglasjunior.androidSimpleTooltip),
// which no Maven repository serves here: the Builder members and show/dismiss the app calls, on a
// PopupWindow that shows the content layout's text next to the anchor view.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;
    private final PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        ((TextView) content.findViewById(builder.textViewId)).setText(builder.text);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
        popup = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (!builder.animated) {
            popup.setAnimationStyle(0);
        }
    }

    public void show() {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Only TOP is honoured: any other gravity, START or END included, opens the popup below
        // the anchor, whereas the library places it on that side.
        int yOffset = builder.gravity == Gravity.TOP ? -(builder.anchorView.getHeight() + content.getMeasuredHeight()) : 0;
        // No arrow is drawn, unlike the library, which shows one pointing at the anchor by
        // default.
        popup.showAsDropDown(builder.anchorView, 0, yOffset);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int layoutId;
        private int textViewId;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean animated = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** The stand-in draws no overlay behind the tooltip either way. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
