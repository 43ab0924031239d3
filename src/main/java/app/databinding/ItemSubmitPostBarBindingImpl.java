/*
 * Wraps the submit-post bar, exposing its avatar view as a typed field. The constructor maps the
 * avatar's id to slot 1, clears and then sets the root tag, and requests a first rebind. With no
 * variables, that rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for item_view_submit_post_bar with no variables.
 */
public class ItemSubmitPostBarBindingImpl extends ItemSubmitPostBarBinding {
    /**
     * Holds a single entry, the avatar in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemSubmitPostBarBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root and the avatar.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemSubmitPostBarBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (com.garlevio.android.voicestorm.feed.AvatarTextView) bindings[1]);
        // Clears the tag inflation left on the root before the binding is stored there.
        root.setTag(null);
        // Stores the binding on the root so it can be looked up from the view.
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
        // There is no variable, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is updated from data.
            dirtyFlags = 0;
        }
    }
}
