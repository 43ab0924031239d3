/*
 * Binds the recipient selection layout, which has no bound variables. It locates the root and five
 * id-mapped views for the base class and keeps the usual pending-state bookkeeping, so
 * hasPendingBindings reports true until the first executeBindings. executeBindings writes to no
 * view; it only clears the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class RecipientSelectionBinding extends BroadcastSelectRecipientsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The base class does not take the root, so it is kept here, mainly so its tag can be cleared.
     */
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.selected_divisions, 1);
        sViewsWithIds.put(R.id.selected_recipients, 2);
        sViewsWithIds.put(R.id.search_recipients_groups, 3);
        sViewsWithIds.put(R.id.select_all_members, 4);
        sViewsWithIds.put(R.id.select_searched_recipients_groups, 5);
    }

    public RecipientSelectionBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5, as placed by
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                 6, sIncludes, sViewsWithIds));
    }

    private RecipientSelectionBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // the search EditText is slot 3 but comes first.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (DsTextView) bindings[4]
                , (RecyclerView) bindings[5]
                , (DsTextView) bindings[1]
                , (DsTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing to bind. It only makes
            // hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions; only the pending state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field is declared after the constructors, but its -1 initializer still runs right after
     * super() and before invalidateAll. That means the 0x1 set in the constructor is not
     * overwritten.
     */
    private  long mDirtyFlags = -1L;
}
