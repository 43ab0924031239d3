/*
 * Maps the terms dialog layout into the fields of TermsDialogBinding: a title text, a web view for
 * the terms and a button, all under a LinearLayout root. The layout has no variables or
 * expressions, so a binding pass only clears the dirty flag. Otherwise the class just tracks
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.dscore.ui.components.DsTextView;

public class TermsDialogBindingImpl extends TermsDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Title, text and button get slots 1 to 3 by id. Slot 0 is the root, which the superclass
        // receives as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.terms_dialog_title, 1);
        sViewsWithIds.put(R.id.terms_dialog_text, 2);
        sViewsWithIds.put(R.id.terms_dialog_button, 3);
    }

    public TermsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There are no views to update. Clearing the flag ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit. The constructor calls this, so a new binding
                // starts with a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private TermsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order (root, button, web view, title),
        // not the order of the slot numbers.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (Button) bindings[3]
            , (CustomWebView) bindings[2]
            , (DsTextView) bindings[1]
        );
        // Clears the binding marker that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }
}
