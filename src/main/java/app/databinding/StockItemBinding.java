/*
 * Binds a stock ticker row whose symbol, price, price change and extra text views are found by id
 * and whose ConstraintLayout root is found by tag. No variables are declared, so the rebind cycle
 * only clears the pending flag and the row's text must be written straight to the exposed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class StockItemBinding extends StockTickerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stock_symbol, 1);
        sViewsWithIds.put(R.id.stock_price, 2);
        sViewsWithIds.put(R.id.extra_text, 3);
        sViewsWithIds.put(R.id.stock_price_change, 4);
    }

    // dirty flags awaiting a rebind
    private long mDirtyFlags = -1L;
    public StockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 in the order of the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets the views by position as extra text, price, price change, symbol and
        // root; all four texts share a type, so a wrong order would still compile.
        super(bindingComponent, root, 0
            , (DsTextView) bindings[3]
            , (DsTextView) bindings[2]
            , (DsTextView) bindings[4]
            , (DsTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets the single full-refresh bit before asking for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
