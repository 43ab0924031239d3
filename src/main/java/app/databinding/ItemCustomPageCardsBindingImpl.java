/*
 * Exposes the root LinearLayout as the layout field so callers can fill the row themselves.
 * Nothing is bound from data, so a rebind just clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for item_custom_page_cards with no variables: the row its cards go in is the root.
 */
public class ItemCustomPageCardsBindingImpl extends ItemCustomPageCardsBinding {
    /**
     * Every bit is set until invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemCustomPageCardsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot and no id map: the root is the only view captured.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private ItemCustomPageCardsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the root, so layout and the binding root are the same view; the cast fails if
        // the root is not a LinearLayout.
        super(component, root, 0, (LinearLayout) bindings[0]);
        // Clears the tag left on the root by inflation, using the layout field because it is that
        // root.
        this.layout.setTag(null);
        // Stores the binding on the root so it can be found from the view later.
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
        // No variable is declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work of a rebind; afterwards hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
