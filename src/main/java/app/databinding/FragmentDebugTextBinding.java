/*
 * Declares the binding for a debug text screen: a scroll view wrapping one text view, both exposed
 * as final fields. The inflate pair builds it from the debug text layout, and the shorter form
 * supplies the default binding component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class FragmentDebugTextBinding extends ViewDataBinding {
    public final ScrollView scrollRoot;
    public final TextView debugText;

    protected FragmentDebugTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView scrollRoot, TextView debugText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollRoot = scrollRoot;
        this.debugText = debugText;
    }

    /**
     * When attachToRoot is false, the returned root is not added to the parent, which then only
     * supplies layout parameters.
     */
    public static FragmentDebugTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentDebugTextBinding)ViewDataBinding.<FragmentDebugTextBinding>inflateInternal(inflater, R.layout.fragment_debug_text, root, attachToRoot, component);
    }

    public static FragmentDebugTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
