/*
 * Binds a linear layout holding an image and a label, with no variables. The root from slot 0 is
 * handed to the base class as its container, so the constructor clears the root's tag through that
 * field. invalidateAll sets a one-bit flag and requests a rebind; executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_image_text with no variables.
 */
public class ImageTextBindingImpl extends ImageTextBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The icon fills slot 1 and the label slot 2. Slot 0 is the root.
        viewIds.put(R.id.image_text_icon, 1);
        viewIds.put(R.id.image_text_label, 2);
    }

    private long dirtyFlags = -1L;

    public ImageTextBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private ImageTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The root from slot 0 is the third argument, after icon and label, and becomes the
        // container field.
        super(component, root, 0, (ImageView) bindings[1], (DsTextView) bindings[2],
                (LinearLayout) bindings[0]);
        this.container.setTag(null);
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
        // Returns false for any id, since nothing is stored.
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
