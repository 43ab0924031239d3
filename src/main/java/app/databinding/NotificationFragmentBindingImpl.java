/*
 * Connects the notification list layout to its adapter: five views are mapped into slots, and the
 * RecyclerView in slot 1 receives whatever adapter is stored as the listener. setListener stores
 * the adapter, marks it dirty and asks for a rebind; setVariable with id 39 leads to the same
 * call. executeBindings later reads and clears the flags under the object lock and calls
 * setAdapter when either bit is set. The constructor ends with invalidateAll, so the first pass
 * always runs setAdapter, even while the listener is still null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.notification.NotificationFragment;

/**
 * Binds the notification list: the listener is the list's adapter. Dirty bits are listener 0x1 and
 * full rebind 0x2.
 */
public class NotificationFragmentBindingImpl extends NotificationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is absent from this table, so the RecyclerView is picked up by its binding tag,
        // and the root fills slot 0.
        sViewsWithIds.put(R.id.load_more_progress_bar, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.notification_empty_text, 4);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public NotificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields is why onFieldChange has nothing to handle. Each cast must match
        // the view class that mapBindings put at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, but the 0x3 mask still
                // runs setAdapter either way.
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
        if (39 == variableId) {
            setListener((NotificationFragment.NotificationAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable NotificationFragment.NotificationAdapter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationFragment.NotificationAdapter listener = mListener;
        // Example: after only setListener the snapshot is 0x1, and after invalidateAll it is 0x2.
        // Both pass the 0x3 test, while 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed through as well, which leaves the list with no adapter.
            this.recyclerView.setAdapter(listener);
        }
    }
}
