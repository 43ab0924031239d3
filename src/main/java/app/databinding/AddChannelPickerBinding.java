/*
 * Binds the add-channel picker layout. The constructor maps the inflated view tree into a two-slot
 * array, hands the list view in slot 1 to the base class and keeps the root LinearLayout from slot
 * 0. Dirty state lives in mDirtyFlags, guarded by this object's lock: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it. setVariable dispatches by variable id to the
 * two setters, which only store their values, so a rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.channel.AddChannelPickerFragment;

public class AddChannelPickerBinding extends AddChannelPickerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the list is located by resource id; the root in slot 0 is found through its binding
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_channel_picker_list, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AddChannelPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddChannelPickerBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, so the tag is not left on
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit; any nonzero value makes hasPendingBindings report
            // true until executeBindings resets it to zero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setChannelName((java.lang.String) variable);
        } else if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.channel.AddChannelPickerFragment) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChannelName(@Nullable String ChannelName) {
        this.channelName = ChannelName;
    }

    @Override
    public void setFragment(@Nullable AddChannelPickerFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
