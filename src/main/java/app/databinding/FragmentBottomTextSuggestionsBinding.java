/*
 * Holds the three views of the bottom text suggestions layout and inflates that layout into this
 * binding type. Inflation uses either DataBindingUtil's default binding component or one supplied
 * by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FragmentBottomTextSuggestionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final DsTextView titleView;

    /**
     * Subclasses pass views already found in the inflated hierarchy; they are kept as final fields
     * for direct access.
     */
    protected FragmentBottomTextSuggestionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout container, FrameLayout frame,
            DsTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentBottomTextSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot behave as in LayoutInflater,
        // so a null root with attachToRoot false returns the view unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomTextSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBottomTextSuggestionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bottom_text_suggestions, root, attachToRoot, component);
    }
}
