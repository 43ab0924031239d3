/*
 * Exposes the title, subtitle, value and status text views and the enclosing ConstraintLayout of
 * the stock ticker item layout, set once by the constructor that concrete subclasses call. Callers
 * get instances through the two static inflate overloads, and the shorter one uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class StockTickerItemBinding extends ViewDataBinding {

    protected StockTickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DsTextView itemTitle
            , DsTextView itemSubtitle
            , DsTextView itemValue
            , DsTextView itemStatus
            , ConstraintLayout itemLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.itemValue = itemValue;
        this.itemStatus = itemStatus;
        this.itemLayout = itemLayout;
    }

    public static StockTickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StockTickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_custom_page_stock_ticker_view and casts the resulting binding.
        // root is optional; when it is null, attachToRoot has nothing to attach to and no parent
        // layout parameters apply.
        return (StockTickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_page_stock_ticker_view, root, attachToRoot, bindingComponent);
    }

    public final DsTextView itemTitle;

    public final DsTextView itemSubtitle;

    public final DsTextView itemValue;

    public final DsTextView itemStatus;

    public final ConstraintLayout itemLayout;
}
