/*
 * Declares the binding for a small navigation drawer item that exposes one text view, and inflates
 * it from its layout without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class ItemProfileNavDrawerSmallBinding extends ViewDataBinding {
    public final com.garlevio.dscore.ui.components.DsTextView text;

    protected ItemProfileNavDrawerSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlevio.dscore.ui.components.DsTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public static ItemProfileNavDrawerSmallBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent and attachToRoot false, the layout's root gets no layout parameters from
        // a parent, so whoever adds the view to a container must supply them.
        return (ItemProfileNavDrawerSmallBinding)ViewDataBinding.<ItemProfileNavDrawerSmallBinding>inflateInternal(inflater, R.layout.item_profile_community_nav_drawer_small, null, false, component);
    }

    public static ItemProfileNavDrawerSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
