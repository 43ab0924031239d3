/*
 * Binds one discussion comment row. mapBindings collects the 20 id-tagged views into slots 1 to 20
 * of an array, and the private constructor hands them to the base class. Each typed setter stores
 * its value and calls invalidateAll, which marks the binding dirty and asks for a rebind.
 * executeBindings then wires the row's click listeners to the current CommentActionListener and,
 * when position is non-zero, uses it as a text colour. All three setters share one dirty bit, so
 * any change reapplies every listener and colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.ProgressView;
import com.garlevio.android.voicestorm.discussions.CommentView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_discussion_comment: the row's actions (like, reply, more replies) call the
 * item listener, and the actions take the colour set as the position.
 */
public class DiscussionItemBindingImpl extends DiscussionItemBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * these slots run from 1 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.comment_message, 1);
        sViewsWithIds.put(R.id.comment_separator_top, 2);
        sViewsWithIds.put(R.id.comment_separator_bottom, 3);
        sViewsWithIds.put(R.id.comment_bottom_row, 4);
        sViewsWithIds.put(R.id.comment_top_row, 5);
        sViewsWithIds.put(R.id.comment_text, 6);
        sViewsWithIds.put(R.id.comment_avatar, 7);
        sViewsWithIds.put(R.id.comment_date, 8);
        sViewsWithIds.put(R.id.comment_date_dot, 9);
        sViewsWithIds.put(R.id.comment_edited_dot, 10);
        sViewsWithIds.put(R.id.comment_likes_label, 11);
        sViewsWithIds.put(R.id.comment_edited, 12);
        sViewsWithIds.put(R.id.comment_like_action, 13);
        sViewsWithIds.put(R.id.comment_like_count_row, 14);
        sViewsWithIds.put(R.id.comment_like_count, 15);
        sViewsWithIds.put(R.id.comment_like_icon, 16);
        sViewsWithIds.put(R.id.comment_like_progress, 17);
        sViewsWithIds.put(R.id.comment_container, 18);
        sViewsWithIds.put(R.id.comment_footer, 19);
        sViewsWithIds.put(R.id.comment_replies, 20);
    }

    /**
     * Starts at -1 so the binding reads as pending until the first pass clears it; only zero
     * versus non-zero matters, since executeBindings never tests single bits.
     */
    private long mDirtyFlags = -1;

    public DiscussionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root in slot 0 plus the 20 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private DiscussionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsTextView) bindings[1], (View) bindings[2], (View) bindings[3]
                , (LinearLayout) bindings[4], (LinearLayout) bindings[5], (DsTextView) bindings[6]
                , (ImageView) bindings[7], (DsTextView) bindings[8]
                , (DsTextView) bindings[9], (DsTextView) bindings[10]
                , (DsTextView) bindings[11], (DsTextView) bindings[12]
                , (DsTextView) bindings[13], (LinearLayout) bindings[14]
                , (DsTextView) bindings[15], (ImageButton) bindings[16]
                , (ProgressView) bindings[17], (FrameLayout) bindings[18]
                , (DsTextView) bindings[19], (DsTextView) bindings[20]);
        ((View) bindings[0]).setTag(null);
        // The root's mapping tag is cleared first, then setRootTag tags the root with this binding
        // so it can be looked up from the view.
        setRootTag(root);
        // Requests the first pass only after the base fields hold the views, so executeBindings
        // never sees them unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the same lock in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Returns false for every id, so the item, data and position can only be set through the
        // typed setters.
        return false;
    }

    @Override
    public void setItem(CommentView.CommentActionListener item) {
        this.selectedItem = item;
        invalidateAll();
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        invalidateAll();
    }

    @Override
    public void setPosition(int position) {
        // Any int is accepted: executeBindings skips the colour step for 0 and passes any other
        // value to setTextColor as an ARGB colour.
        this.position = position;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable field is ever
        // registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are touched, so a setter called during this pass sets the
            // flag again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Read once into a local so every listener in this pass comes from the same object.
        final CommentView.CommentActionListener item = selectedItem;
        // With a null item each view gets a null listener, which removes the previous listener
        // instead of keeping it.
        View.OnClickListener like = item == null ? null : item::onLikeClick;
        // The same like handler is attached to both sharesText and menuButton.
        sharesText.setOnClickListener(like);
        menuButton.setOnClickListener(like);
        footerText.setOnClickListener(item == null ? null : item::onReplyClick);
        captionText.setOnClickListener(item == null ? null : item::onMoreRepliesClick);
        actionRow.setOnClickListener(item == null ? null : item::onItemClick);
        // Position 0 leaves the three colours as they are, so setting a colour and then 0 does not
        // restore the earlier colour.
        if (position != 0) {
            sharesText.setTextColor(position);
            footerText.setTextColor(position);
            captionText.setTextColor(position);
        }
    }
}
