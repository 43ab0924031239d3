/*
 * Binds a layout whose only view is a text view that is also the root. No variables are accepted,
 * and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for a drawer row of the community's custom links: the link's title is the root view.
 */
public class CommunityLinksItemBindingImpl extends CommunityLinksItemBinding {
    private long dirtyFlags = -1L;

    public CommunityLinksItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot and no id map: slot 0, the root, is the only view.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private CommunityLinksItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (DsTextView) bindings[0]);
        // linkText is the root, so this clears the root's binding tag before setRootTag links this
        // binding to it.
        this.linkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the initial -1 to the one flag used, which marks a single pending pass.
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
