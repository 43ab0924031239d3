/*
 * Exposes the single label of a profile navigation drawer item. It inflates
 * item_profile_community_nav_drawer_grey with no parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemProfileNavDrawerBinding extends ViewDataBinding {
    @NonNull
    public final DsTextView label;

    /**
     * The label is stored once and never reassigned.
     */
    protected ItemProfileNavDrawerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DsTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    @NonNull
    public static ItemProfileNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root to
        // a container itself.
        return (ItemProfileNavDrawerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_community_nav_drawer_grey, null, false, component);
    }
}
