/*
 * Wires a recipient row made of an included user layout and a check box. The constructor takes the
 * included UserItemBinding from mapBindings and makes this binding its container. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that included binding.
 * executeBindings clears this binding's flags, then runs the included binding's pending work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for item_recipient: the included item_user and the selection check box. It declares no
 * variables of its own; the included binding keeps its own flags.
 */
public class RecipientCheckItemBindingImpl extends RecipientItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included item_user binding at 1 and the check box at 2.
        // The first setIncludes argument, 0, places the include directly inside the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_user"},
            new int[] {1},
            new int[] {R.layout.item_user});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recipient_select_check_box, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecipientCheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecipientCheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved here; onFieldChange answers only for slot 0.
        super(bindingComponent, root, 1
            , (UserItemBinding) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        // Making this the included binding's container routes that binding's rebind requests
        // through this one.
        setContainedBinding(this.recipientInfo);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes the user row,
        // whose flags are kept in that binding rather than here.
        recipientInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the included binding even when this binding's own flags are 0.
        return recipientInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding, so both observe with one lifecycle.
        recipientInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 sets bit 0x1 and returns true to ask for a rebind;
        // any other combination is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no views itself, so its flag bits only trigger the pass;
        // executeBindingsOn then runs the included binding's pending bindings.
        executeBindingsOn(recipientInfo);
    }
}
