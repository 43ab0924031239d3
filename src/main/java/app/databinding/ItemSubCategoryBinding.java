/*
 * Abstract data-binding base for a sub-category row layout, with a name and detail text, a
 * subscription button, a content layout and an extra view field named root. A subclass passes the
 * views in through the constructor and implements setCategory, which stores the value that
 * getCategory reads back. The static inflate overloads build the item_sub_category layout, using
 * the default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemSubCategoryBinding extends ViewDataBinding {
    public final DsTextView detailView;
    public final DsTextView nameView;
    public final SubscriptionButton subscribeButton;
    public final LinearLayout contentLayout;
    /**
     * This is separate from the binding's own root passed as _root; which view it holds depends on
     * what the subclass passes in.
     */
    public final View root;

    /**
     * Written by the subclass's setCategory; null until a category is set.
     */
    protected DsApiCategory mCategory;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass the
     * views in exactly this sequence.
     */
    protected ItemSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View root, DsTextView nameView, LinearLayout contentLayout, DsTextView detailView,
            SubscriptionButton subscribeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.nameView = nameView;
        this.contentLayout = contentLayout;
        this.detailView = detailView;
        this.subscribeButton = subscribeButton;
    }

    public abstract void setCategory(DsApiCategory category);

    public DsApiCategory getCategory() {
        return mCategory;
    }

    public static ItemSubCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast holds only if the item_sub_category layout is registered to produce this
        // binding type.
        return (ItemSubCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sub_category, root, attachToRoot, component);
    }

}
