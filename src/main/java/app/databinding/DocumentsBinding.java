/*
 * Binds a layout whose root FrameLayout holds one DocumentsView, and tracks rebind state in one
 * dirty flag. The public constructor maps views into a two-slot array. The private one hands slot
 * 1 to the superclass, keeps slot 0 as the container and marks everything dirty. No variables or
 * observed fields feed the views, so executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class DocumentsBinding extends CustomPageDocumentViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root container, so documents_view takes slot 1 and mapBindings needs two
        // slots.
        sViewsWithIds.put(R.id.documents_view, 1);
    }

    private final android.widget.FrameLayout documentsContainer;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it; it is read and written under this object's lock.
     */
    private long dirtyFlags = -1;

    public DocumentsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private DocumentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.garlevio.android.voicestorm.customviews.DocumentsView) bindings[1]
        );
        this.documentsContainer = (android.widget.FrameLayout) bindings[0];
        this.documentsContainer.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
