/*
 * Gives direct access to two image views, the icon and its background; the layout has no
 * variables, so there is nothing to set beyond these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The Binding for <code>view_award_icon.xml</code>: an award's icon over its background.
 */
public abstract class AwardIconBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView awardIcon;
    @NonNull
    public final ImageView background;

    /**
     * Both views arrive already found in the inflated layout, and the field count goes to
     * ViewDataBinding unchanged.
     */
    protected AwardIconBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView awardIcon, ImageView background) {
        super(bindingComponent, root, localFieldCount);
        this.awardIcon = awardIcon;
        this.background = background;
    }
}
