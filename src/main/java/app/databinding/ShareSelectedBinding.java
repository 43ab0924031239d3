/*
 * Binds the share-selected row under a RelativeLayout root: an EditText, an icon and a reauth
 * icon, a secondary channel icon container with its count text, a suggestions text and a character
 * progress view. The public constructor maps seven ids to slots 1 to 7 of an eight-slot array,
 * with slot 0 as the root. The private one hands all eight views to the superclass. It keeps no
 * root field of its own and works through the inherited shareSelectedContainer.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class ShareSelectedBinding extends ShareSelectedBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_selected_text, 1);
        sViewsWithIds.put(R.id.share_selected_icon, 2);
        sViewsWithIds.put(R.id.share_selected_secondary_channels_icons, 3);
        sViewsWithIds.put(R.id.share_selected_secondary_channels_count, 4);
        sViewsWithIds.put(R.id.share_selected_reauth_required, 5);
        sViewsWithIds.put(R.id.share_selected_text_suggestions, 6);
        sViewsWithIds.put(R.id.share_selected_text_progress, 7);
    }

    /**
     * Starts at -1, with all bits set, so the row counts as pending until executeBindings clears
     * it.
     */
    private long dirtyFlags = -1;

    public ShareSelectedBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private ShareSelectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's order, not slot order: the root from slot 0 comes
        // first, then slots 2, 5, 4, 3, 1, 7 and 6.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (com.garlevio.android.voicestorm.customviews.TwitterCharProgressView) bindings[7]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
        );
        // shareSelectedContainer is inherited and must be set by the superclass constructor above,
        // since it is dereferenced right after.
        this.shareSelectedContainer.setTag(null);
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
        // Clearing the flag is all the binding does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
