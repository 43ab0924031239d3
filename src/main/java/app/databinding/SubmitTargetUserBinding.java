/*
 * Declares the binding type for an item in the submit target user list, with a checkbox and a name
 * view. The inflate overloads supply the default DataBindingComponent if none is given and pass
 * item_submit_target_all_user to inflateInternal, which returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.TargetViewModel;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;

public abstract class SubmitTargetUserBinding extends ViewDataBinding {
    public final DsApiCheckBox checkBox;
    public final AppCompatTextView nameView;
    /**
     * Holds the row's target for the layout. This class never writes it; setTarget is declared for
     * a subclass to implement.
     */
    protected TargetViewModel mViewModel;

    protected SubmitTargetUserBinding(Object _bindingComponent, View _root, int _localFieldCount, DsApiCheckBox checkBox, AppCompatTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameView = nameView;
    }

    public abstract void setTarget(TargetViewModel viewModel);

    public static SubmitTargetUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubmitTargetUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SubmitTargetUserBinding>inflateInternal(inflater, R.layout.item_submit_target_all_user, root, attachToRoot, component);
    }

}
