/*
 * Binds a card layout without variables. The root is the card container at slot 0 and its text is
 * mapped by id to slot 1. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_custom_page_card_view with no variables: the card (its root) and its text.
 */
public class CustomPageCardBindingImpl extends CustomPageCardBinding {
    /**
     * Only the text has an id entry. The root, slot 0, is found by mapBindings on its own.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.text, 1);
    }

    private long dirtyFlags = -1L;

    public CustomPageCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root at 0 and the text at 1.
        this(component, root, mapBindings(component, root, 2, null, viewIds));
    }

    private CustomPageCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, text first, so slot 1 is passed before
        // slot 0.
        super(component, root, 0, (DsTextView) bindings[1], (FrameLayout) bindings[0]);
        // container is the root, so its binding tag is cleared before setRootTag links this
        // binding to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the initial -1 to the one flag used, so a single pass is pending.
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
