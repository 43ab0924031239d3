/*
 * Binds the login footer's icon and text views by id and exposes them through the base class. No
 * variables or observable fields are bound, so a rebind only resets the dirty flag. Construction
 * maps the views, clears the root tag, attaches the binding to the root and then requests the
 * first rebind.
 */
package app.databinding;

import android.view.View;

public class IncludeLoginFooterBindingImpl extends IncludeLoginFooterBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon goes to slot 1 and the text to slot 2. The constructor casts those slots to the
        // types the base expects, so if the layout used another view type the cast would throw a
        // ClassCastException there.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_footer_icon, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_footer_text, 2);
    }
    /**
     * Every bit is set until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeLoginFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in 0 and the two footer views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLoginFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings for the first pass.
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
            // Any nonzero flag, including the 0x1 set by invalidateAll, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since the constructor passes a local field count of
        // 0, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
