/*
 * Binds the discussion header layout, whose root is a DiscussionHeaderView. The constructor
 * collects fourteen views by index and passes them to DiscussionHeaderBinding. No expression
 * depends on a variable, so the only work in executeBindings is giving three containers a 40f
 * minimum touch size through BindingAdapters.setMinimumTouchSize. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dscore.ui.components.DsTextView;

public class DiscussionHeaderBindingImpl extends DiscussionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their binding indices
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 0 to 3, the root and the three DsApiCheckBox views, have no entry in this table.
        // The highest listed index, 13, is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.discussion_header_metrics_top_border, 4);
        sViewsWithIds.put(R.id.discussion_header_metrics, 5);
        sViewsWithIds.put(R.id.like_count_text, 6);
        sViewsWithIds.put(R.id.comment_count_text, 7);
        sViewsWithIds.put(R.id.share_count_text, 8);
        sViewsWithIds.put(R.id.discussion_header_metrics_bottom_border, 9);
        sViewsWithIds.put(R.id.discussion_view_action_icons_container, 10);
        sViewsWithIds.put(R.id.discussion_view_like_check_box_container, 11);
        sViewsWithIds.put(R.id.discussion_view_comment_button_container, 12);
        sViewsWithIds.put(R.id.discussion_view_share_check_box_container, 13);
    }

    /**
     * -1 sets every bit, so the first executeBindings sees bit 0x1 and applies the touch sizes.
     */
    private long mDirtyFlags = -1L;

    public DiscussionHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DiscussionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order. For example, bindings[7] goes first,
        // and bindings[0], the root DiscussionHeaderView, goes second to last.
        super(bindingComponent, root, 0
                , (DsTextView) bindings[7]
                , (LinearLayout) bindings[5]
                , (View) bindings[9]
                , (View) bindings[4]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[12]
                , (DsApiCheckBox) bindings[2]
                , (DsApiCheckBox) bindings[1]
                , (LinearLayout) bindings[11]
                , (DsApiCheckBox) bindings[3]
                , (LinearLayout) bindings[13]
                , (DsTextView) bindings[6]
                , (DiscussionHeaderView) bindings[0]
                , (DsTextView) bindings[8]
                );
        // Resets the tags of the three containers that executeBindings resizes, and of the root
        // view.
        this.metricsView.setTag(null);
        this.actionIconsContainer.setTag(null);
        this.likeCheckBoxContainer.setTag(null);
        this.discussionView.setTag(null);

        setRootTag(root);
        // Schedules the first pass, which is the one that applies the minimum touch sizes.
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
        // Accepts every id and reports success, since this layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. An invalidateAll that arrives
        // after the copy sets bit 0x1 again and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll or by the initial -1. The touch sizes are therefore
        // reapplied only on a full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setMinimumTouchSize(this.metricsView, 40f);
            BindingAdapters.setMinimumTouchSize(this.actionIconsContainer, 40f);
            BindingAdapters.setMinimumTouchSize(this.likeCheckBoxContainer, 40f);
        }
    }
}
