/*
 * Binds the views of the translate view and puts one optional Integer, progress, onto its progress
 * bar. setProgress stores the value, marks bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags and applies the value when it is non-null. The constructor's invalidateAll
 * makes the first pass apply progress too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for translate_view. Its one expression puts the progress on the spinner.
 */
public class TranslateViewBindingImpl extends TranslateViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 are found by id. Slot 7, the progress bar, is a tagged view found by its
        // binding tag.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.message_view, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.status_text, 5);
        sViewsWithIds.put(R.id.retry_button, 6);
    }

    // 0x1 progress, 0x2 full rebind
    private long dirtyFlags = -1L;

    public TranslateViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 8 slots: the root at 0, the six views with ids, and the progress bar at 7.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private TranslateViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 7 comes before slot 6.
        super(component, root, 0,
                (android.widget.ImageButton) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.Button) bindings[6]);
        root.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public void setProgress(@Nullable Integer progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs on a progress change or a full rebind. A null progress leaves the bar as it was.
        // For example, setProgress(40) marks 0x1, and this pass unboxes 40 and sets it on the bar.
        if ((flags & 0x3L) != 0 && progress != null) {
            this.spinner.setProgress(progress);
        }
    }
}
