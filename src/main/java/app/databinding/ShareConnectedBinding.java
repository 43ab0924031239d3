/*
 * Binds a fixed share-status row with no data variables. Its only work is making the share text
 * visible, which happens on the first rebind and again after each invalidateAll. The root layout,
 * icon and text come from a three-slot bindings array, and only the icon is located by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

public class ShareConnectedBinding extends ShareConnectedBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the icon. mapBindings resolves slot 0 (root) and slot 1 (text) itself.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.share_connected_icon, 2);
    }

    public ShareConnectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShareConnectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            );
        this.root.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only bit in use, and it is the bit executeBindings tests.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The initial all-ones mask and invalidateAll both pass this test. A pass with a clear
        // mask changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setVisible(this.shareText, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
