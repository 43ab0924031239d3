/*
 * Exposes the root layout and the two text views (branch name and address) of the branch dialog
 * layout, set once by the constructor that concrete subclasses call. The static inflate methods
 * are how callers obtain an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class BranchDialogBinding extends ViewDataBinding {

    protected BranchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , DsTextView branchName
            , DsTextView branchAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.branchName = branchName;
        this.branchAddress = branchAddress;
    }

    public static BranchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BranchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.branch_dialog and casts the binding the library returns. With
        // attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return (BranchDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.branch_dialog, root, attachToRoot, bindingComponent);
    }

    public final LinearLayout rootLayout;

    public final DsTextView branchName;

    public final DsTextView branchAddress;
}
