/*
 * Binds list_layout, which has no variables: the root LinearLayout, an error text, a content
 * frame, the list's RecyclerView and a progress bar are found and passed to the parent class. The
 * viewIds table maps each view id to a slot in the array that mapBindings fills, and the
 * constructor passes those slots on by type. A pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for list_layout with no variables: an error line above the list and its progress bar.
 * This layout includes no parent discussion item.
 */
public class ListLayoutBindingImpl extends ListLayoutBinding {
    /**
     * Slots start at 1 because slot 0 holds the root view, which the constructor reads from
     * bindings[0] without an id entry.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.upper_feed_error_message, 1);
        viewIds.put(R.id.list_content_frame, 2);
        viewIds.put(R.id.list_recycler_view, 3);
        viewIds.put(R.id.list_progress_bar, 4);
    }

    private long dirtyFlags = -1L;

    public ListLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root in slot 0 plus the four ids in viewIds.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private ListLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slots 3, 4 and 2, then
        // null, then slot 1 and the root in slot 0.
        super(component, root, 0, (RecyclerView) bindings[3], (ProgressBar) bindings[4], (FrameLayout) bindings[2],
                null, (DsTextView) bindings[1], (LinearLayout) bindings[0]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
