/*
 * Binds a post list item whose root FrameLayout holds an author view, a PostView containing an
 * included internal-discussion header, and content, title, reaction, poll, category, lock and date
 * views. The included header has its own binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it, so parent and child refresh together.
 * The only value this binding writes itself is the content layout's theme background.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.ThemeResources;

public class PostItemBindingImpl extends PostItemBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public PostItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 14-slot array: slot 0 is the root, and slots 3 and 5 to 13 come from sViewsWithIds.
        // Slot 4 holds the included header's binding. Slots 1 and 2 are found by mapBindings
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PostItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , bindings[3] != null ? PostAuthorBinding.bind((View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[11]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[13]
            , (com.garlevio.android.voicestorm.feed.QuickPollView) bindings[9]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garlevio.android.voicestorm.customviews.PostView) bindings[1]
            , (com.garlevio.android.voicestorm.customviews.SocialReactionsView) bindings[8]
            );
        this.postContainer.setTag(null);
        // mapBindings created this binding from sIncludes. setContainedBinding makes the header
        // route its rebind requests through this binding.
        this.mboundView1 = (DiscussionHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.postContentLayout.setTag(null);
        this.postView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    // the included internal discussion header
    private final DiscussionHeaderBinding mboundView1;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 1, and its binding lands in slot 4. The name,
        // slot and layout arrays are matched by position, so they must keep the same length and
        // order.
        sIncludes.setIncludes(1, 
            new String[] {"include_internal_discussion_header"},
            new int[] {4},
            new int[] {com.cooperhealth.pulseplus.dysi.R.layout.include_internal_discussion_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_author_view, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_upper_view_container, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_content_view_container, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_title, 7);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.social_reactions_view, 8);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_quick_poll, 9);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_categories, 10);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_bottom_view_container, 11);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_lock, 12);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_publish_date, 13);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the header as well, so a full refresh of the item also refreshes the
        // included view.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding's
        // executeBindings runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the header uses the same lifecycle owner as this item.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        if ((dirtyFlags & 0x1L) != 0) {
                    // The drawable is fetched again on every pass with bit 0x1 set, so calling
                    // invalidateAll picks up a changed theme background.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.postContentLayout, ThemeResources.getBackgroundDrawable());
        }
        // Runs the header's pending bindings after this item's own, in the same pass.
        executeBindingsOn(mboundView1);
    }
}
