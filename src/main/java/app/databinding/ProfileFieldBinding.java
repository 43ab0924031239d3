/*
 * Exposes the label and value text views of the profile field item layout, set by the constructor
 * that concrete subclasses call. The static inflate overloads create it, defaulting the binding
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ProfileFieldBinding extends ViewDataBinding {

    protected ProfileFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DsTextView label
            , DsTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
    }

    public static ProfileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProfileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_profile_field. With attachToRoot false the returned view is not
        // yet in root, which then only supplies layout parameters.
        return (ProfileFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_field, root, attachToRoot, bindingComponent);
    }

    public final DsTextView label;

    public final DsTextView value;
}
