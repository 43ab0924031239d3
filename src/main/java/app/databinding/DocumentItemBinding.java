/*
 * Concrete data binding for a document list item. The constructor maps six view slots and hands
 * them to the base class. The layout binds no variables and no expressions, so invalidateAll only
 * sets the 0x1 dirty bit and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DocumentItemBinding extends DocumentItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot 0, the root FrameLayout, is found without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.documents_view, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.document_image_icon, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.documents_view_filename, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.documents_view_delete, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.documents_shorten_url, 5);
    }

    public DocumentItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DocumentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, so the slots are passed
        // out of numeric order; documentsView is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        // Clears the lookup tag mapBindings left on documentsView once the view is captured.
        this.documentsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit this class uses, so hasPendingBindings reports true until the
                // next executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated; resetting the flags is all a pass does, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
