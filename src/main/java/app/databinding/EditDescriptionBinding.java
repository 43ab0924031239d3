/*
 * Exposes the single EditText of the edit-description fragment layout, set by the constructor that
 * concrete subclasses call. The static inflate overloads create it, and the shorter overload falls
 * back to the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class EditDescriptionBinding extends ViewDataBinding {

    protected EditDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
    }

    public static EditDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EditDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when the library returns a binding of this type for
        // R.layout.fragment_edit_description.
        return (EditDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_description, root, attachToRoot, bindingComponent);
    }

    public final EditText descriptionText;
}
