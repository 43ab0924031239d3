/*
 * Wraps a linear layout and its branch name and address texts in a binding with no variables.
 * Construction maps the views, passes them to the base and requests one rebind. That rebind only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for branch_dialog with no variables: a branch's name and address.
 */
public class BranchDialogBindingImpl extends BranchDialogBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.branch_dialog_name, 1);
        viewIds.put(R.id.branch_dialog_address, 2);
    }

    private long dirtyFlags = -1L;

    public BranchDialogBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Asks for a three-slot array, with the root in slot 0 and the two ids registered in
        // viewIds in slots 1 and 2. The null means there are no included layouts.
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private BranchDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[0], (DsTextView) bindings[1],
                (DsTextView) bindings[2]);
        // rootLayout is slot 0, the root itself, so this clears the root's mapping tag before
        // setRootTag stores the binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding has, and any nonzero value keeps
            // hasPendingBindings true until executeBindings sets it back to 0.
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
