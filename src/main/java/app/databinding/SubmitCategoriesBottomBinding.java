/*
 * Holds the views of a category bottom panel (close icon, list and confirm button under a root
 * layout) without binding any data. The flag logic only tracks whether a rebind is pending, and
 * executeBindings writes to no view; it just clears the mask. Callers work with the views directly
 * through the fields of the base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SubmitCategoriesBottomBinding extends SubmitCategoryBottomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are found by these ids. Slot 0, the root layout, is left to mapBindings and
        // is the only view whose tag the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.submit_categories_bottom_close, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.submit_categories_bottom_recycler, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.submit_categories_bottom_confirm, 3);
    }

    public SubmitCategoriesBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubmitCategoriesBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // From here until the next executeBindings clears the mask, hasPendingBindings reports
        // true.
        synchronized(this) {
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

    /**
     * No variables are declared. Every id returns true, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears all pending bits without touching any view, because no view here depends on a
     * variable. Once this runs, hasPendingBindings returns false until invalidateAll is called
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
