/*
 * Binds the manage-subscriptions screen, whose only bound value is expanded. setExpanded sets bit
 * 0x1 and invalidateAll sets 0x2. executeBindings copies and clears both bits under the lock, then
 * shows or hides actionButton when either bit was set. actionButton is found by its binding tag
 * rather than its id, which is why it has slot 1 but no entry in sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for fragment_manage_feed_subscriptions: the contact-manager button shows only while
 * expanded.
 */
public class FeedSubscriptionsBindingImpl extends FeedSubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 2 because slot 0 is the root and slot 1 is actionButton, which is mapped
        // through its binding tag.
        sViewsWithIds.put(R.id.manage_subscription_title, 2);
        sViewsWithIds.put(R.id.manage_subscription_subtitle, 3);
        sViewsWithIds.put(R.id.manage_subscription_empty, 4);
        sViewsWithIds.put(R.id.manage_subscription_list, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: expanded changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public FeedSubscriptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedSubscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsButton) bindings[1]
                , (DsTextView) bindings[2]
                , (DsTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // actionButton's mapping tag is cleared once it has been placed in its field.
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; this is harmless, since 0x2
            // alone makes executeBindings reapply the visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // ORed so a pending full-rebind bit is kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. For example, flags 0x1 after setExpanded(true) or 0x2 after
        // invalidateAll both pass and set VISIBLE, while flags 0 skip the step; GONE also removes
        // the button from layout.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
