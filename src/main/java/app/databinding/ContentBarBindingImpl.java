/*
 * Binds a layout whose root is a SegmentView and which has no variables. The constructor stores
 * the root, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.feed.SegmentView;

/**
 * Binding for item_view_create_content_bar with no variables.
 */
public class ContentBarBindingImpl extends ContentBarBinding {
    private long dirtyFlags = -1L;

    public ContentBarBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot and no id map: slot 0 is the root SegmentView.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private ContentBarBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (SegmentView) bindings[0]);
        // segmentView is the root, so its binding tag is cleared before setRootTag links this
        // binding to it.
        this.segmentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the initial -1 to the single flag this binding uses.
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
        // There are no variables, so every id is rejected.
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
