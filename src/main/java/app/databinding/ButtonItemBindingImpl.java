/*
 * Binds a row with an icon, a label and an action button, and it has no variables. Construction
 * maps four slots, gives three views to the base and keeps the root layout privately. It then
 * schedules a rebind that only clears the dirty flag.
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
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_button with no variables.
 */
public class ButtonItemBindingImpl extends ButtonItemBinding {
    /**
     * The ids map to slots 1 to 3, because slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.item_button_icon, 1);
        viewIds.put(R.id.item_button_label, 2);
        viewIds.put(R.id.item_button_action, 3);
    }

    /**
     * Kept only so its tag can be cleared; nothing else here reads it.
     */
    private final LinearLayout rootView;
    private long dirtyFlags = -1L;

    public ButtonItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots, the root plus the three ids in the table.
        this(component, root, mapBindings(component, root, 4, null, viewIds));
    }

    private ButtonItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each slot index must match the table above, or the cast to the wrong view type throws
        // ClassCastException.
        super(component, root, 0, (ImageView) bindings[1], (DsTextView) bindings[2], (DsButton) bindings[3]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Leaves the single 0x1 bit set and asks for a rebind, so hasPendingBindings stays true
        // until that rebind runs.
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
        // The layout has no variables, so every id is refused.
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
