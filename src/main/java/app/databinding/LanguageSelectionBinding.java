/*
 * Declares the binding type for the language selection fragment layout, exposing its RecyclerView.
 * The inflate overloads fill in the default DataBindingComponent when none is given and delegate
 * to inflateInternal with fragment_language_selection.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class LanguageSelectionBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected LanguageSelectionBinding(java.lang.Object _bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, root, localFieldCount);
        // Set once, by the subclass constructor, which supplies the view it has already located.
        this.recyclerView = recyclerView;
    }

    public static LanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        return ViewDataBinding.<LanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_language_selection, root, attachToRoot, component);
    }

}
