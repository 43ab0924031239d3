/*
 * Binds item_checkable without variables. The constructor maps the root into slot 0 and four child
 * views by id into slots 1 to 4, then passes slots 1 to 4 to the superclass. executeBindings only
 * clears the dirty flag, and setVariable refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_checkable with no variables.
 */
public class CheckableItemBindingImpl extends CheckableItemBinding {
    /**
     * Keys are view ids and values are slot indices in the array that mapBindings returns. The
     * root, slot 0, has no entry.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.item_checkable_title, 1);
        viewIds.put(R.id.item_checkable_check, 2);
        viewIds.put(R.id.item_checkable_subtitle, 3);
        viewIds.put(R.id.item_checkable_icon, 4);
    }

    private final LinearLayout rootView;
    private long dirtyFlags = -1L;

    public CheckableItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root at 0 plus the four id-mapped views at 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private CheckableItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (DsTextView) bindings[1], (CheckBox) bindings[2], (DsTextView) bindings[3],
                (ImageView) bindings[4]);
        // The root is kept here because the superclass constructor is not given slot 0.
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single flag this binding uses, so
            // hasPendingBindings reports true until executeBindings runs.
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
        // There are no variables, so every id returns false.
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
