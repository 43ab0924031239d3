/*
 * Binds a LinearLayout row with a label text, a value text and an edit ImageButton, mapping the
 * three ids to slots 1 to 3 of a four-slot array with the root at slot 0. A single dirty flag, set
 * by invalidateAll and cleared by executeBindings, is the only binding state, since no variables
 * drive the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class LabeledValueEditBinding extends LabeledValueBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.edit, 3);
    }

    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public LabeledValueEditBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private LabeledValueEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 3, the edit
        // button, comes before the label and the value.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[3]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so hasPendingBindings reports true until executeBindings runs.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero observed fields were declared to the superclass.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
