/*
 * Wires the broadcast compose screen's buttons to a BroadcastComposeFragment. setFragment, called
 * directly or through setVariable with id 29, stores the fragment, sets bit 0x1, notifies property
 * 29 and requests a rebind; invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock. If either bit was set, it attaches the fragment's handlers to five buttons, or
 * clears them when the fragment is null. The root RelativeLayout comes from slot 0 and becomes
 * composeRoot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.BroadcastComposeFragment;

/**
 * Binds the compose screen's buttons to its fragment: send goes on to the next step, close and
 * cancel leave, attach picks a post, the microphone dictates the message. Bits: 0x1 fragment,
 * 0x2 full rebind.
 */
public class FragmentBroadcastComposeBindingImpl extends FragmentBroadcastComposeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 13; slot 0 is the root, so mapBindings is asked for 14 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.broadcast_compose_avatar, 1);
        sViewsWithIds.put(R.id.broadcast_compose_channels, 2);
        sViewsWithIds.put(R.id.broadcast_compose_close, 3);
        sViewsWithIds.put(R.id.broadcast_compose_attach, 4);
        sViewsWithIds.put(R.id.broadcast_compose_title, 5);
        sViewsWithIds.put(R.id.broadcast_compose_body, 6);
        sViewsWithIds.put(R.id.broadcast_compose_title_counter, 7);
        sViewsWithIds.put(R.id.broadcast_compose_body_counter, 8);
        sViewsWithIds.put(R.id.broadcast_compose_acknowledge, 9);
        sViewsWithIds.put(R.id.broadcast_compose_options, 10);
        sViewsWithIds.put(R.id.broadcast_compose_send, 11);
        sViewsWithIds.put(R.id.broadcast_compose_cancel, 12);
        sViewsWithIds.put(R.id.broadcast_compose_mic, 13);
    }

    private long mDirtyFlags = -1L;

    public FragmentBroadcastComposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentBroadcastComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            );
        // composeRoot is bindings[0]; its mapping tag is cleared, then the root is tagged with
        // this binding.
        this.composeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces a pending 0x1, which still reapplies the listeners because
            // executeBindings tests both bits together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 29 is handled and any other id returns false. A non-null value of another type
        // throws ClassCastException at the cast.
        if (29 == variableId) {
            setFragment((BroadcastComposeFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(BroadcastComposeFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified after the flag is set and before the rebind is
        // requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all five listeners in a pass come from the same fragment.
        final BroadcastComposeFragment fragment = this.fragment;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment clears every listener instead of leaving the previous fragment's
            // handlers attached.
            this.sendButton.setOnClickListener(fragment != null ? fragment::onNextClicked : null);
            this.closeIcon.setOnClickListener(fragment != null ? fragment::onCloseClicked : null);
            // The close icon and the cancel button share onCloseClicked.
            this.cancelButton.setOnClickListener(fragment != null ? fragment::onCloseClicked : null);
            this.attachButton.setOnClickListener(fragment != null ? fragment::onAttachClicked : null);
            this.micButton.setOnClickListener(fragment != null ? fragment::onMicClicked : null);
        }
    }
}
