/*
 * Binds the profile community layout, which has no data variables. The constructor maps four view
 * slots. It passes the image view and the two text views to ProfileCommunityBindingBase and keeps
 * the root LinearLayout privately. mDirtyFlags drives the rebind cycle: invalidateAll sets bit
 * 0x1, hasPendingBindings tests for any bit, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class ProfileCommunityBinding extends ProfileCommunityBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their binding indices
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 is the root, so the ids use 1 to 3, and mapBindings needs 4 slots.
        sViewsWithIds.put(R.id.profile_community_logo_image, 1);
        sViewsWithIds.put(R.id.profile_community_name, 2);
        sViewsWithIds.put(R.id.profile_community_sub_text, 3);
    }

    /**
     * -1 has every bit set, so the binding reports pending work until its first pass clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;


    public ProfileCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileCommunityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (DsTextView) bindings[2]
                , (DsTextView) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Without it, hasPendingBindings would stay
            // true.
            mDirtyFlags = 0;
        }
    }
}
