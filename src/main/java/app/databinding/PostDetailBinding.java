/*
 * Binds the post detail layout onto the shared feed post binding type. The constructor maps 43
 * view slots, including two included layouts, passes them to the base class in its parameter
 * order, clears binding tags and registers the two contained bindings. State is a three-bit
 * mDirtyFlags guarded by this object's lock: the change callbacks for local fields 0 and 1 set
 * bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings consumes the flags, sets a fixed
 * size on two buttons on full invalidation, then runs the contained bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to those contained bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.BindingAdapters;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.dscore.ui.components.DsTextView;

public class PostDetailBinding extends FeedPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size must equal the slot count passed to mapBindings so that the include slots line
        // up.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // Inside the view at slot 3, the two included layouts are bound as sub-bindings into slots
        // 8 and 9.
        sIncludes.setIncludes(3,
                new String[]{"include_internal_discussion_header", "include_share_view"},
                new int[]{8, 9},
                new int[]{R.layout.include_internal_discussion_header,
                        R.layout.include_share_view});
        // Slots listed here are found by resource id; slots 0 to 5 and 7 are not listed and are
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_view, 6);
        sViewsWithIds.put(R.id.post_view, 10);
        sViewsWithIds.put(R.id.dummy_anchor_view, 11);
        sViewsWithIds.put(R.id.post_creator_view, 12);
        sViewsWithIds.put(R.id.post_stream_banner, 13);
        sViewsWithIds.put(R.id.poll_view_container, 14);
        sViewsWithIds.put(R.id.post_image_quick_poll, 15);
        sViewsWithIds.put(R.id.post_quick_poll, 16);
        sViewsWithIds.put(R.id.post_title_alt, 17);
        sViewsWithIds.put(R.id.post_media_banner_container, 18);
        sViewsWithIds.put(R.id.post_media_container, 19);
        sViewsWithIds.put(R.id.live_stream_badge, 20);
        sViewsWithIds.put(R.id.post_points_banner, 21);
        sViewsWithIds.put(R.id.post_details, 22);
        sViewsWithIds.put(R.id.livestream_scheduled_date, 23);
        sViewsWithIds.put(R.id.livestream_scheduled_month, 24);
        sViewsWithIds.put(R.id.livestream_scheduled_day, 25);
        sViewsWithIds.put(R.id.post_title, 26);
        sViewsWithIds.put(R.id.post_subtitle, 27);
        sViewsWithIds.put(R.id.post_author, 28);
        sViewsWithIds.put(R.id.post_body, 29);
        sViewsWithIds.put(R.id.post_view_watch_live_button, 30);
        sViewsWithIds.put(R.id.social_reactions_view, 31);
        sViewsWithIds.put(R.id.post_lower_view_container, 32);
        sViewsWithIds.put(R.id.documents_view, 33);
        sViewsWithIds.put(R.id.post_permalink_view_count_container, 34);
        sViewsWithIds.put(R.id.post_permalink, 35);
        sViewsWithIds.put(R.id.post_view_translate_button, 36);
        sViewsWithIds.put(R.id.post_categories, 37);
        sViewsWithIds.put(R.id.post_lock, 38);
        sViewsWithIds.put(R.id.post_publish_date, 39);
        sViewsWithIds.put(R.id.post_view_count, 40);
        sViewsWithIds.put(R.id.post_pinned, 41);
        sViewsWithIds.put(R.id.menu_layout, 42);
    }

    private long mDirtyFlags = -1L;
    private final PostAuthorBinding mPostAuthorBinding;

    public PostDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 43 slots cover indices 0 through 42, matching the highest index registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 6 and 7 are wrapped by bind only when the view exists; the other slots are cast
     * directly and stay null if the layout lacks them.
     */
    private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves two local field listeners, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (ImageButton) bindings[4]
                , (DocumentsView) bindings[33]
                , (View) bindings[11]
                , (FrameLayout) bindings[0]
                , (DsTextView) bindings[20]
                , (LinearLayout) bindings[23]
                , (DsTextView) bindings[25]
                , (DsTextView) bindings[24]
                , (LinearLayout) bindings[42]
                , (ImageButton) bindings[5]
                , bindings[6] != null ? NoteViewBinding.bind((View) bindings[6]) : null
                , (FrameLayout) bindings[14]
                , (DsTextView) bindings[28]
                , (DsTextView) bindings[29]
                , (LinearLayout) bindings[3]
                , (DsTextView) bindings[37]
                , (CreatorView) bindings[12]
                , (LinearLayout) bindings[22]
                , (DiscussionHeaderBinding) bindings[8]
                , (ImageQuickPollView) bindings[15]
                , (LinearLayout) bindings[2]
                , (ImageButton) bindings[38]
                , (LinearLayout) bindings[32]
                , (RelativeLayout) bindings[18]
                , (MediaView) bindings[19]
                , (LinkButton) bindings[35]
                , (LinearLayout) bindings[34]
                , (ImageView) bindings[41]
                , (DsTextView) bindings[21]
                , (DsTextView) bindings[39]
                , (QuickPollView) bindings[16]
                , (PollOptionsBinding) bindings[9]
                , (DsTextView) bindings[13]
                , (DsTextView) bindings[27]
                , (DsTextView) bindings[26]
                , (DsTextView) bindings[17]
                , (LinearLayout) bindings[1]
                , (PostView) bindings[10]
                , (DsTextView) bindings[40]
                , (TranslateView) bindings[36]
                , (DsButton) bindings[30]
                , (SocialReactionsView) bindings[31]
        );
        // Tagged views have their binding tags cleared once mapping is done, so the tags are not
        // left on the views.
        this.menuButton.setTag(null);
        this.mediaContainer.setTag(null);
        this.mPostAuthorBinding = bindings[7] != null ? PostAuthorBinding.bind((View) bindings[7]) : null;
        this.optionsButton.setTag(null);
        this.reactionsContainer.setTag(null);
        // Registering the included bindings lets this binding execute, invalidate and report
        // pending work for them.
        setContainedBinding(this.pollBinding);
        this.linkContainer.setTag(null);
        setContainedBinding(this.pollOptions);
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit and replaces any pending 0x1 or 0x2 bits; 0x4 alone triggers
            // the size step in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // Forwarded before requestRebind so the included bindings are already dirty when this one
        // runs.
        pollBinding.invalidateAll();
        pollOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (pollBinding.hasPendingBindings()) {
            return true;
        }
        if (pollOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to handlers; a change on any other id is ignored and asks for no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DiscussionHeaderBinding) object, fieldId);
            case 1:
                return onChangeStateViewModel((PollOptionsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DiscussionHeaderBinding ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true asks the framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateViewModel(PollOptionsBinding StateViewModel, int fieldId) {
        // Same rule for local field 1, using bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any lifecycle-aware sources they observe
        // follow this binding's lifecycle.
        this.pollBinding.setLifecycleOwner(lifecycleOwner);
        this.pollOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means flags set by another thread after this point
        // lead to a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so both buttons get size 20; a later
        // change on field 0 leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setSize(this.menuButton, 20.0f);
            BindingAdapters.setSize(this.optionsButton, 20.0f);
        }
        // The included bindings run on every pass, whichever bits were set.
        executeBindingsOn(pollBinding);
        executeBindingsOn(pollOptions);
    }

}
