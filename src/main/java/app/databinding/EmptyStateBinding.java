/*
 * Binds an empty-state layout and, on its first bind, sets a flag on the recycler view through a
 * binding adapter. The constructor maps the views, clears their tags and calls invalidateAll,
 * which sets the single dirty bit and requests a rebind. executeBindings then consumes that bit
 * and calls BindingAdapters.setRecyclerViewFlag. No variables or observable fields are tracked, so
 * later rebinds do nothing unless invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import com.cooperhealth.pulseplus.dysi.R;

public class EmptyStateBinding extends BaseEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each listed view's resource id to its slot in the bindings array. Slots 0 and 1, the
     * container and the recycler view, are not listed here and are located by tag instead.
     */
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.empty_layout, 2);
        VIEW_IDS.put(R.id.empty_state_image, 3);
        VIEW_IDS.put(R.id.empty_state_text, 4);
        VIEW_IDS.put(R.id.empty_state_hint, 5);
    }

    /**
     * Dirty bits start at -1, so every bit is set until the first bind clears them. They are read
     * and written only under this object's lock.
     */
    private long pendingFlags = -1L;
    public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a change that arrives during the bind
        // stays marked for the next pass.
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the adapter runs on the first bind and after each
        // full invalidation.
        if ((pendingFlags & 0x1L) != 0) {
            BindingAdapters.setRecyclerViewFlag(recyclerView, true);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base constructor takes the hint text (slot 5) before the image (slot 3) and the main
        // text (slot 4). Keeping this order ties each field to the right view id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            );
        // Clears the tags that were used to find these two views, so the tags do not stay on them.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
