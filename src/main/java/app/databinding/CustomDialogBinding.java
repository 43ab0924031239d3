/*
 * Concrete data binding for a dialog layout with an image, a title, a message and two buttons. The
 * constructor maps six view slots, passes five of them to the base class and keeps the root
 * LinearLayout itself. The class binds no layout variables. Its only binding work is in
 * executeBindings, which passes 20.0f to BindingAdapters.setTextSizeInSp for primaryButton
 * whenever the 0x1 dirty bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CustomDialogBinding extends ActionDialogBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 5; slot 0, the root, and slot 1, primaryButton, have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.custom_dialog_image_view, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.custom_dialog_title_view, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.custom_dialog_message_view, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.custom_dialog_positive_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CustomDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, so the slot numbers are
        // mixed; primaryButton is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.DsButton) bindings[1]
            , (com.garlevio.android.voicestorm.customviews.DsButton) bindings[5]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            );
        // The lookup tags mapBindings used for primaryButton and the root are cleared now that
        // both views are captured.
        this.primaryButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class checks, so the pass that follows always reapplies
                // the button text size.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the text size is applied on the first pass and
        // afterwards only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                app.bindingadapters.BindingAdapters.setTextSizeInSp(this.primaryButton, 20.0f);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
