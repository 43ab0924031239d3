/*
 * Exposes the mobile home layout's scroll view and two nested bindings: a ViewCustomPageBinding
 * for the content and a QuickLinkBinding for the footer. The layout is always inflated without a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class FragmentMobileHomeBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Included layouts are reached through their own bindings, so their views are accessed via
     * these fields.
     */
    @NonNull
    public final ViewCustomPageBinding contentBinding;

    @NonNull
    public final QuickLinkBinding footerBinding;

    protected FragmentMobileHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView scrollView, ViewCustomPageBinding contentBinding,
            QuickLinkBinding footerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public static FragmentMobileHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMobileHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates with no parent and attachToRoot false, so the caller must attach the
        // root itself; its layout parameters are not resolved against any parent here.
        return (FragmentMobileHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_home, null, false, component);
    }
}
