/*
 * Binds the invite screen's layout and routes clicks on its action button and action text to the
 * invite fragment. The constructor maps the views and creates two click listeners carrying ids 1
 * and 2. invalidateAll then sets bit 0x2, so the first executeBindings installs those listeners. A
 * click calls _internalCallbackOnClick with the listener's id, which reads the fragment stored by
 * setFragment at click time, so the fragment may be set before or after binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BroadcastReportClickListener;
import com.cooperhealth.pulseplus.dysi.R;

public class InviteBinding extends BaseInviteBinding implements BroadcastReportClickListener.CallbackHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.image_invite, 3);
        VIEW_IDS.put(R.id.share_app_link_label, 4);
        VIEW_IDS.put(R.id.share_app_link_group, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener primaryListener;
    /**
     * Both listeners are created once in the constructor, so every rebind attaches the same
     * instances.
     */
    private final android.view.View.OnClickListener secondaryListener;

    private long pendingFlags = -1L;
    public InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, installs the listeners. setFragment sets bit 0x1
        // alone, so changing the fragment triggers a rebind that leaves the listeners in place.
        // Clicks still reach the new fragment because it is read when the view is clicked.
        if ((pendingFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.secondaryListener);
            this.actionText.setOnClickListener(this.primaryListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 29 is the fragment variable. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.contacts.InviteActivity.InviteFragment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.contacts.InviteActivity.InviteFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Notifies observers of property 29 before scheduling the rebind.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The action button (slot 2) and the action text (slot 1) are found by tag: only slots 3
        // to 5 are listed in VIEW_IDS, and slot 0 is the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.DsButton) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryListener = new BroadcastReportClickListener(this, 1);
        this.secondaryListener = new BroadcastReportClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int reportViewId, View callbackArg) {
        // Copies the fragment to a local once, so the null check and the call use the same
        // reference even if setFragment runs in between.
        boolean fragmentJavaLangObjectNull = false;
        com.garlevio.android.voicestorm.contacts.InviteActivity.InviteFragment fragment = this.fragment;
        fragmentJavaLangObjectNull = (fragment) != (null);
        // Example: tapping the action button passes id 2, which calls onActionButtonClick. If no
        // fragment is set, the tap does nothing, and any other id is ignored.
        switch(reportViewId) {
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.onActionButtonClick();
                }
                break;
            }
            case 1: {
                if (fragmentJavaLangObjectNull) {
                    fragment.onActionTextClick();
                }
                break;
            }
        }
    }
}
