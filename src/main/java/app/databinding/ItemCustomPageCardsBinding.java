/*
 * Declares the binding for a card list item whose only exposed view is a linear layout. It
 * provides the usual pair of inflate methods for the page cards layout, and the shorter one
 * delegates with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class ItemCustomPageCardsBinding extends ViewDataBinding {
    public final LinearLayout layout;

    protected ItemCustomPageCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }


    public static ItemCustomPageCardsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast from the generic inflateInternal call, so if the layout were bound to
        // another type the cast would fail at runtime.
        return (ItemCustomPageCardsBinding)ViewDataBinding.<ItemCustomPageCardsBinding>inflateInternal(inflater, R.layout.item_custom_page_cards, root, attachToRoot, component);
    }

    public static ItemCustomPageCardsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
