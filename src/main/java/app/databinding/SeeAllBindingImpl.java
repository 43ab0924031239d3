/*
 * Maps a see_all layout: a root LinearLayout used as the container, a title DsTextView and a
 * see_all Button. It binds no values. The title and button are found by id through sViewsWithIds,
 * the root by its tag, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class SeeAllBindingImpl extends SeeAllBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button goes to slot 2 and the title to slot 1. The constructor must read them from
        // those slots in the superclass order of container, button, title.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.see_all, 2);
        sViewsWithIds.put(R.id.title, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public SeeAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View boundView) {
        // 3 slots: root, title and button.
        this(bindingComponent, boundView, mapBindings(bindingComponent, boundView, 3, sIncludes, sViewsWithIds));
    }
    private SeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            );
        // Only the root carries a binding tag that needs clearing; the other two views are found
        // by id.
        this.container.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag ends the pass and makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
