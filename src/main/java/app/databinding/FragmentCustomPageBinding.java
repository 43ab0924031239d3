/*
 * Gives final, direct access to the custom page layout's back button, content container, scroll
 * view and toolbar. It inflates fragment_custom_page into this binding type, using either the
 * default binding component or one the caller supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class FragmentCustomPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass the views already resolved from the inflated layout; each is stored once and
     * never reassigned.
     */
    protected FragmentCustomPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, LinearLayout content, NestedScrollView scrollView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.content = content;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_custom_page and casts the binding it returns to this type.
        return (FragmentCustomPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_page, root, attachToRoot, component);
    }
}
