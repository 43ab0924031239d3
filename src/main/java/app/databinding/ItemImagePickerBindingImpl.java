/*
 * Captures the picker tile's image, overlay and check box as typed fields for code that sets those
 * views directly. The constructor maps ids to slots, passes the views up and requests a first
 * rebind. With no variables, that rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;

/**
 * Binds item_image_picker. There are no variables: ImageGridAdapter sets the views itself.
 */
public class ItemImagePickerBindingImpl extends ItemImagePickerBinding {
    /**
     * Maps each view id to a slot in the array filled by mapBindings; slot 0 stays the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image_picker_image, 1);
        viewIds.put(R.id.image_picker_overlay, 2);
        viewIds.put(R.id.image_picker_check, 3);
    }

    /**
     * Every bit is set at construction, so the binding reads as pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public ItemImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus image, overlay and check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ItemImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the check box first (slot 3) and then the two images (slots 1 and 2), so
        // the argument order differs from the slot order in the static map.
        super(bindingComponent, root, 0, (DsApiCheckBox) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets flag 0x1 and schedules the pass that clears it.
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
        // No variable exists, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; there are no views to update from data.
            dirtyFlags = 0;
        }
    }
}
