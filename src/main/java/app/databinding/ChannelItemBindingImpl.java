/*
 * Binds one row layout that holds an icon and two text views, and paints the row's root container
 * with a theme background. The public constructor collects the row's views into an array, with
 * slot 0 for the root and slots 1 to 3 for the id-mapped views, and hands those views to the
 * parent. The class holds no bound variables, so its only pending work is the single dirty bit
 * that invalidateAll sets. executeBindings consumes that bit by applying the background once per
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import utils.ThemeResources;

public class ChannelItemBindingImpl extends ItemAddChannelPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root always takes slot 0, so the
     * id-mapped views start at slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_icon, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_name, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_user, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers slot 0 for the root plus slots 1 to 3 from sViewsWithIds, so adding a
        // mapped view needs both a new table entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Copying and clearing the flags under the lock means that a rebind requested while the
        // background is applied sets a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, ThemeResources.getBackgroundDrawable());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
