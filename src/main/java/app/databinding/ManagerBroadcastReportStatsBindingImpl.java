/*
 * Concrete data binding for a broadcast report screen. The constructor maps five view slots and
 * passes the recipients list, a loading indicator and two text views to the base class, keeping
 * the root FrameLayout itself. No variables or expressions are bound, so the 0x1 dirty bit set by
 * invalidateAll is the only state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ManagerBroadcastReportStatsBindingImpl extends ManagerBroadcastReportStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 4; slot 0, the root, has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.non_global_manager_warning, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.recipients_total, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.broadcast_report_recipients_list, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.lower_stats_loading, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ManagerBroadcastReportStatsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManagerBroadcastReportStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not in slot order; the list is slot
        // 3 and comes first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            );
        // The root is held here because the base constructor takes no root argument; its lookup
        // tag is cleared once it is captured.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this class uses, so hasPendingBindings stays true until the
                // next pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so resetting the flags is all a pass needs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
