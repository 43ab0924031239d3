/*
 * Binds a layout that holds two image views, a background and an award icon, and no binding
 * variables. The constructor looks the views up by id into a three-slot array and hands them to
 * the base class. The dirty flags only record whether a bind pass is pending, and executeBindings
 * just clears them.
 */
package app.databinding;

import android.view.View;

public class AwardIconBindingImpl extends AwardIconBindingBase  {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is always the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.background, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.award_icon, 2);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. It is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AwardIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root, 1 for the background and 2 for the award icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AwardIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; slot 2 goes before slot 1 to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so the view can
        // be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first frame runs a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
