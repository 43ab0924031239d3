/*
 * Binds a horizontal channel row so that clicks on its root layout and on its name text both reach
 * the bound ShareViewFragment's onClickChannelList. The constructor maps the views, creates two
 * numbered click callbacks and schedules a first rebind through invalidateAll. executeBindings
 * attaches those callbacks only on that full rebind. setShareViewFragment stores the fragment and
 * marks bit 0x1, but the click handler reads the fragment field at click time, so a later fragment
 * swap needs no listener reattachment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.sharepost.ShareViewFragment;

public class ChannelImageBinding extends AddChannelHorizontalBinding implements app.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The index 2 given here must match the bindings[2] slot that the constructor casts to
        // ImageView, and the 3 passed to mapBindings must stay above the highest index used.
        sViewsWithIds.put(R.id.channel_image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: fragment, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public ChannelImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChannelImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
                );
        this.channelName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new app.generated.callback.OnClickListener(this, 2);
        // This has to come after the callbacks are created, because the rebind it schedules
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the constructor's -1 start
                // value with only the full-rebind bit.
                mDirtyFlags = 0x2L;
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
        // 29 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the variable was not applied.
        if (29 == variableId) {
            setShareViewFragment((com.garlevio.android.voicestorm.sharepost.ShareViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareViewFragment(@Nullable com.garlevio.android.voicestorm.sharepost.ShareViewFragment ShareViewFragment) {
        this.mShareViewFragment = ShareViewFragment;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a bit set by another thread
            // after this point schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone changes nothing here. Listeners are attached only once, on the full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.channelName.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        ShareViewFragment fragment = mShareViewFragment;
        switch (sourceId) {
            // Clicks on the row and on its text both go to onClickChannelList. With no fragment
            // set, the click is ignored.
            case 1:
            case 2:
                if (fragment != null) {
                    fragment.onClickChannelList();
                }
                break;
            default:
                break;
        }
    }
}
