/*
 * Holds the three views of a featured category header, fixed at construction, for a subclass that
 * maps them from the inflated layout. The constructor passes the binding component, root and
 * observable field count up to ViewDataBinding before storing the subscription button and the two
 * texts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_featured_category.xml</code>: a featured category's label, title and
 * subscribe button.
 */
public abstract class SeeAllHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SubscriptionButton subscriptionButton;
    @NonNull
    public final DsTextView featuredCategoryLabel;
    @NonNull
    public final DsTextView seeAllTitle;

    protected SeeAllHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            SubscriptionButton subscriptionButton, DsTextView featuredCategoryLabel, DsTextView seeAllTitle) {
        super(bindingComponent, root, localFieldCount);
        this.subscriptionButton = subscriptionButton;
        this.featuredCategoryLabel = featuredCategoryLabel;
        this.seeAllTitle = seeAllTitle;
    }
}
