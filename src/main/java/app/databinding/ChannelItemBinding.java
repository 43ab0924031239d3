/*
 * Concrete data binding for a channel list row. The constructor maps the row's views, and the
 * class keeps a channel, a fragment and a position. On a rebind it sets the row background from
 * ThemeResources and loads the channel image through BindingAdapters. setChannel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object lock and refreshes only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import utils.ThemeResources;

public class ChannelItemBinding extends ChannelItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array mapBindings returns; slots 0 and 1, the root
     * layout and the channel image, have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_user, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_name, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_check, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.channel_provider, 5);
    }

    public ChannelItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            );
        // Both views carry bindings, so the lookup tags mapBindings used to find them are cleared
        // once they are captured.
        this.channelLayout.setTag(null);
        this.channelImage.setTag(null);
        setRootTag(root);
        // Runs only after every view is assigned, because the rebind it requests touches
        // channelLayout and channelImage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with only the full-rebind bit; since 0x8
                // lies inside the 0xc mask, the first pass sets both the background and the
                // channel image.
                mDirtyFlags = 0x8L;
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
        // Routes each known variable id to its typed setter; any other id changes nothing and
        // returns false. A value of the wrong type makes the cast throw ClassCastException.
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.channel.ChannelsFragment) variable);
        }
        else if (44 == variableId) {
            // The cast to int unboxes an Integer, so a null variable here throws
            // NullPointerException.
            setPosition((int) variable);
        }
        else if (12 == variableId) {
            setChannel((com.garlevio.dsapi.v1.type.DsApiUserChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannel(@Nullable com.garlevio.dsapi.v1.type.DsApiUserChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Setting 0x4 makes the next executeBindings reload the image even when the same
            // channel is passed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * The fragment and the position are only stored: they set no dirty bit, request no rebind, and
     * executeBindings does not read them.
     */
    public void setFragment(@Nullable com.garlevio.android.voicestorm.channel.ChannelsFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock lets a setter that runs during the
            // pass record its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.dsapi.v1.type.DsApiUserChannel channel = mChannel;
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setBackground(this.channelLayout, ThemeResources.getBackgroundDrawable());
        }
        // 0xc is 0x4 | 0x8, so either a new channel or a full rebind reloads the image; for
        // example, after setChannel alone the flags are 0x4, so this branch runs and the
        // background branch does not.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindChannelImage(this.channelImage, channel);
        }
    }

    // dirty flag: 0x4L channel changed, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
