/*
 * Binds a layout of two DsTextViews inside a LinearLayout, with no variables. Its single constant
 * binding applies setTextOption(true) to both texts. The constructor maps the views, clears their
 * tags and calls invalidateAll, which sets flag 0x1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and runs the adapters only when 0x1 was set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

public class DualTextBindingImpl extends DualTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds views only by their binding tags and never by id alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final android.widget.LinearLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public DualTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View boundView) {
        // mapBindings fills a 3-slot array: slot 0 is the root LinearLayout, and slots 1 and 2 are
        // the two text views cast below.
        this(bindingComponent, boundView, mapBindings(bindingComponent, boundView, 3, sIncludes, sViewsWithIds));
    }
    private DualTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view; the root is then tagged with
        // this binding through setRootTag.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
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
        long dirtyFlags = 0;
        // Reads and clears in one locked step, so an invalidateAll that arrives afterwards sets
        // its bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only after invalidateAll; no other path sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setTextOption(this.primaryText, true);
            BindingAdapters.setTextOption(this.secondaryText, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
