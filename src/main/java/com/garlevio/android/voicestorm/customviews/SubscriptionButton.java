/*
 * Renders a category's subscription state as a styled, centred text button. The two flags change
 * through the setters or toggle, and each change runs update. update picks the label, the selected
 * state and whether the button can be tapped.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * A category's subscription state as a button: Subscribe, Subscribed, or Assigned (subscribed for
 * the member, by a manager or through its parent category, so it cannot be tapped).
 */
public class SubscriptionButton extends AppCompatTextView {
    private boolean subscribed;
    private boolean assigned;

    public SubscriptionButton(Context context) {
        this(context, null);
    }

    public SubscriptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 8 dp in pixels, rounded: at a density of 2.625 this is 21, giving 42 px of padding on
        // each side and 21 px at top and bottom.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setBackgroundResource(R.drawable.subscription_button_background);
        setTextColor(ContextCompat.getColorStateList(context, R.color.subscription_button_text));
        update();
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setIsSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        update();
    }

    public void setIsAssigned(boolean assigned) {
        this.assigned = assigned;
        update();
    }

    public void toggle() {
        setIsSubscribed(!subscribed);
    }

    private void update() {
        String[] states = getResources().getStringArray(R.array.subscription_state);
        // Assigned wins over subscribed. The string array is read at index 0 for unsubscribed, 1
        // for subscribed and 2 for assigned, so it needs three entries.
        setText(assigned ? states[2] : subscribed ? states[1] : states[0]);
        setSelected(subscribed);
        setEnabled(!assigned);
    }
}
