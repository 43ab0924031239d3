/*
 * Binds a frame layout holding an empty-state text and a list, with no variables. The constructor
 * maps the three views, hands the text and list to the base class and keeps the root here. A
 * rebind only clears the one-bit flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for fragment_invited_contacts with no variables.
 */
public class FragmentInvitedContactsBindingImpl extends FragmentInvitedContactsBinding {
    /**
     * Maps the two ids to slots 1 and 2. Slot 0 is the root frame layout, which is found without
     * an id.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.invited_contacts_empty, 1);
        viewIds.put(R.id.invited_contacts_list, 2);
    }

    private final FrameLayout rootView;
    private long dirtyFlags = -1L;

    public FragmentInvitedContactsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots, one per view. This count must grow along with the id table.
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private FragmentInvitedContactsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (DsTextView) bindings[1], (RecyclerView) bindings[2]);
        rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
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
            // Reads the flag under the same lock its writers hold, so a value set on another
            // thread is seen here.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since no variable is held.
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
