// Stands in for the android-simple-tooltip library (io.github.douglasjunior.androidSimpleTooltip),
// which no served repository has: a tooltip is the given layout, its text view filled, shown in a
// popup window beside the anchor view on the chosen side. Only the members the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        View anchor = builder.anchorView;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        TextView textView = content.findViewById(builder.textViewId);
        textView.setText(builder.text);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
        if (!builder.animated) {
            popupWindow.setAnimationStyle(0);
        }
        int y = builder.gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(anchor, 0, y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int contentViewId;
        private int textViewId;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(int contentViewId, int textViewId) {
            this.contentViewId = contentViewId;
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

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
