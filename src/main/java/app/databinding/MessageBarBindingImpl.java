/*
 * Keeps a message bar's input field, send icon and send button in step with four observable fields
 * of a MessageBarFragment, and routes the icon and button clicks to that fragment. setFragment
 * marks bit 0x10 and requests a rebind. executeBindings then reads each observable, registers it
 * under local ids 0 to 3 and pushes its value to the matching view. When a registered observable
 * changes, onFieldChange sets that field's bit (0x1 to 0x8), so the next pass updates only the
 * views that depend on it. The two click listener objects are cached and re-pointed at the current
 * fragment on each fragment change or full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.messaging.MessageBarFragment;

public class MessageBarBindingImpl extends MessageBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indexes 4 to 6 are views reached by id and passed straight to the superclass. The
        // highest index used anywhere is 6, so mapBindings is given 7 slots.
        sViewsWithIds.put(R.id.attachment_container, 4);
        sViewsWithIds.put(R.id.cancel_attachment, 5);
        sViewsWithIds.put(R.id.post_attachment_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // cached click listeners
    private OnFirstClickListener mFragmentOnSendIconClickListener;
    /**
     * Created lazily in executeBindings and then reused. Each rebind only swaps the fragment they
     * forward to.
     */
    private OnSecondClickListener mFragmentOnSendButtonClickListener;
    // bits 0x1-0x8: observable fields, 0x10: fragment, 0x20: full rebind
    private long mDirtyFlags = -1L;

    public MessageBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 4 is the number of observed local fields. It matches the four cases in onFieldChange
        // and the registration ids 0 to 3 used in executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[3]
                );
        this.messageInput.setTag(null);
        this.sendIcon.setTag(null);
        this.sendButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which sets the views' initial enabled and visibility
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30) contains 0x20, so
                // this single bit refreshes all five view properties and both listeners.
                mDirtyFlags = 0x20L;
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
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.messaging.MessageBarFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.messaging.MessageBarFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 is also part of every mask, because a new fragment brings new observables and
            // needs new listener targets.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 is
        // messageInputEnabled, 1 is sendIconVisibility, 2 is sendButtonEnabled and 3 is
        // sendIconEnabled. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return markDirtyBoolean0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return markDirtyInt1((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return markDirtyBoolean2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return markDirtyBoolean3((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean markDirtyBoolean0(androidx.databinding.ObservableBoolean ObservableBoolean0, int fieldId) {
        // Only a fieldId of 0 sets the bit and returns true. Any other id leaves the flags alone
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyInt1(androidx.databinding.ObservableInt ObservableInt1, int fieldId) {
        // Sets 0x2, which is tested only by the 0x32 mask, so only the send icon's visibility is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyBoolean2(androidx.databinding.ObservableBoolean ObservableBoolean2, int fieldId) {
        // Sets 0x4, which is tested only by the 0x34 mask, so only the send button's enabled state
        // is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyBoolean3(androidx.databinding.ObservableBoolean ObservableBoolean3, int fieldId) {
        // Sets 0x8, which is tested only by the 0x38 mask, so only the send icon's enabled state
        // is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what a null fragment produces: input, icon and button disabled,
        // the icon visibility set to 0 (View.VISIBLE), and null click listeners.
        MessageBarFragment fragmentValue = mFragment;
        boolean fragmentMessageInputEnabledGet = false;
        int fragmentSendIconVisibilityGet = 0;
        boolean fragmentSendButtonEnabledGet = false;
        boolean fragmentSendIconEnabledGet = false;
        OnFirstClickListener fragmentSendIconClickListener = null;
        OnSecondClickListener fragmentSendButtonClickListener = null;

        // 0x3f is the union of all six bits, so when no flag is set every read below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: if only messageInputEnabled changed, dirtyFlags is 0x1. That passes this
            // test (0x1 & 0x31) but fails the 0x32, 0x34, 0x38 and 0x30 tests, so only the input's
            // enabled state is read and written.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean fragmentMessageInputEnabled = null;
                if (fragmentValue != null) {
                    fragmentMessageInputEnabled = fragmentValue.messageInputEnabled;
                }
                // This runs even when the observable is null. That replaces whatever was
                // registered under id 0 before, so a previous fragment's observable stops marking
                // this binding dirty.
                updateRegistration(0, fragmentMessageInputEnabled);
                if (fragmentMessageInputEnabled != null) {
                    fragmentMessageInputEnabledGet = fragmentMessageInputEnabled.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableInt fragmentSendIconVisibility = null;
                if (fragmentValue != null) {
                    fragmentSendIconVisibility = fragmentValue.sendIconVisibility;
                }
                // Registered under id 1, so changes arrive through markDirtyInt1 and set bit 0x2.
                updateRegistration(1, fragmentSendIconVisibility);
                if (fragmentSendIconVisibility != null) {
                    fragmentSendIconVisibilityGet = fragmentSendIconVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean fragmentSendButtonEnabled = null;
                if (fragmentValue != null) {
                    fragmentSendButtonEnabled = fragmentValue.sendButtonEnabled;
                }
                // Registered under id 2, so changes arrive through markDirtyBoolean2 and set bit
                // 0x4.
                updateRegistration(2, fragmentSendButtonEnabled);
                if (fragmentSendButtonEnabled != null) {
                    fragmentSendButtonEnabledGet = fragmentSendButtonEnabled.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean fragmentSendIconEnabled = null;
                if (fragmentValue != null) {
                    fragmentSendIconEnabled = fragmentValue.sendIconEnabled;
                }
                // Registered under id 3, so changes arrive through markDirtyBoolean3 and set bit
                // 0x8.
                updateRegistration(3, fragmentSendIconEnabled);
                if (fragmentSendIconEnabled != null) {
                    fragmentSendIconEnabledGet = fragmentSendIconEnabled.get();
                }
            }
            // Listeners are prepared only when a fragment exists. Otherwise both locals stay null
            // and the views below get null listeners, which removes any earlier ones.
            if ((dirtyFlags & 0x30L) != 0 && fragmentValue != null) {
                if (mFragmentOnSendIconClickListener == null) {
                    mFragmentOnSendIconClickListener = new OnFirstClickListener();
                }
                // withFragment returns the same cached object, so the view keeps the same listener
                // instance across fragment changes. It returns null only for a null fragment,
                // which the check above already excludes.
                fragmentSendIconClickListener = mFragmentOnSendIconClickListener.withFragment(fragmentValue);
                if (mFragmentOnSendButtonClickListener == null) {
                    mFragmentOnSendButtonClickListener = new OnSecondClickListener();
                }
                fragmentSendButtonClickListener = mFragmentOnSendButtonClickListener.withFragment(fragmentValue);
            }
        }

        // The apply phase reuses the read-phase masks, so each view is written only in a pass
        // where its source value was read.
        if ((dirtyFlags & 0x31L) != 0) {
            this.messageInput.setEnabled(fragmentMessageInputEnabledGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.sendIcon.setOnClickListener(fragmentSendIconClickListener);
            this.sendButton.setOnClickListener(fragmentSendButtonClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.sendIcon.setEnabled(fragmentSendIconEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.sendIcon.setVisibility(fragmentSendIconVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.sendButton.setEnabled(fragmentSendButtonEnabledGet);
        }
    }
    /**
     * Forwards send-button clicks to onSendButtonClick of the fragment last given to withFragment.
     */
    public static class OnSecondClickListener implements android.view.View.OnClickListener{
        private com.garlevio.android.voicestorm.messaging.MessageBarFragment value;
        public OnSecondClickListener withFragment(com.garlevio.android.voicestorm.messaging.MessageBarFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendButtonClick(arg0);
        }
    }
    /**
     * Forwards send-icon clicks to onSendIconClick of the fragment last given to withFragment.
     */
    public static class OnFirstClickListener implements android.view.View.OnClickListener{
        private com.garlevio.android.voicestorm.messaging.MessageBarFragment value;
        public OnFirstClickListener withFragment(com.garlevio.android.voicestorm.messaging.MessageBarFragment value) {
            this.value = value;
            // As with the button listener, a null fragment yields null, and setOnClickListener
            // then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendIconClick(arg0);
        }
    }

}
