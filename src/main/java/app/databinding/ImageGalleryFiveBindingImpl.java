/*
 * Binds a gallery of five icons, a divider and a title text, with no variables. The constructor
 * maps eight slots, passes seven views to the base class by slot number, and keeps no field for
 * the root. A rebind only clears the one-bit flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for include_image_gallery_five with no variables.
 */
public class ImageGalleryFiveBindingImpl extends ImageGalleryFiveBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 7 in this order, and the constructor's casts follow it. So the
        // divider in slot 4 sits between the third and fourth icons in the parameter list.
        sViewsWithIds.put(R.id.primary_icon, 1);
        sViewsWithIds.put(R.id.secondary_icon, 2);
        sViewsWithIds.put(R.id.tertiary_icon, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.quaternary_icon, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.quinary_icon, 7);
    }

    private long dirtyFlags = -1L;

    public ImageGalleryFiveBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eight slots: the root in slot 0 and seven views found by id.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private ImageGalleryFiveBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (View) bindings[4],
                (android.widget.ImageView) bindings[5],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[6],
                (android.widget.ImageView) bindings[7]);
        // Clears the tag on the root view directly, since slot 0 is not stored, before setRootTag
        // attaches this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because nothing separate is tracked.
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
        // Returns false for any id, since no variable is held.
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
