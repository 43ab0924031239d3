/*
 * Binds a single text view inside a root view, with no variables to set. The constructor maps the
 * views, hands the text view to the base and schedules one rebind, whose only work is clearing the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * One stat row of a broadcast report. No variables: the fragment sets its text.
 */
public class BroadcastDetailStatsBindingImpl extends BroadcastDetailStatsBinding {
    /**
     * There are no included layouts, which is why this null is what mapBindings receives.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The single id takes slot 1 because slot 0 is the root, which is why the constructor asks
        // for a two-slot array.
        sViewsWithIds.put(R.id.broadcast_detail_stats_text, 1);
    }

    private long mDirtyFlags = -1L;

    public BroadcastDetailStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BroadcastDetailStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 goes to the base; the root in slot 0 is not kept in any field.
        super(bindingComponent, root, 0, (com.garlevio.dscore.ui.components.DsTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting all-ones value with the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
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
