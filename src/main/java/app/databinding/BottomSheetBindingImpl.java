/*
 * Binds a layout that has no variables or expressions. The constructor finds the views through an
 * id table, hands them to the base and marks itself dirty. The scheduled executeBindings then has
 * nothing to apply and just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_bottom_sheet with no variables.
 */
public class BottomSheetBindingImpl extends BottomSheetBinding {
    /**
     * Maps each view id to a slot in the array that mapBindings returns. Slot 0 is the root, so
     * the two ids take slots 1 and 2 and the array size is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BottomSheetBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private BottomSheetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (androidx.core.widget.NestedScrollView) bindings[0],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[1],
                (android.widget.LinearLayout) bindings[2]);
        // Clears the tag the layout put on the root for mapBindings, and setRootTag then stores
        // this binding on the root in its place.
        root.setTag(null);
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
        // There are no variables, so every id is refused with false.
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
