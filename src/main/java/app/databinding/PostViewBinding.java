/*
 * Binds a post item layout with eighteen view slots. Two of those slots are included layouts
 * wrapped in their own bindings: a note view passed to the superclass and a private author footer.
 * There are no variables; the only binding applies the theme background to the time container on a
 * full rebind. The constructor maps the views, binds the includes, clears the tags on the bound
 * views and schedules the first pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.dscore.ui.components.DsTextView;

public class PostViewBinding extends PostItemBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Lists the slots found by id; slots 0, 1, 2 and 4 are not listed here.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.note_view, 3);
        viewIds.put(R.id.post_view, 5);
        viewIds.put(R.id.post_media_container, 6);
        viewIds.put(R.id.post_title, 7);
        viewIds.put(R.id.post_body, 8);
        viewIds.put(R.id.share_count_container, 9);
        viewIds.put(R.id.post_view_now, 10);
        viewIds.put(R.id.post_user_share_count, 11);
        viewIds.put(R.id.line_separator, 12);
        viewIds.put(R.id.post_stats, 13);
        viewIds.put(R.id.post_stats_shares, 14);
        viewIds.put(R.id.post_stats_clicks, 15);
        viewIds.put(R.id.post_stats_reactions, 16);
        viewIds.put(R.id.post_stats_impressions, 17);
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Null when mapBindings left slot 4 empty; nothing in this class reads it after construction.
     */
    @Nullable
    private final PostAuthorBinding footerBinding;

    private long dirtyFlags = -1;

    public PostViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIds));

    }

    private PostViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is wrapped with NoteViewBinding.bind only when a view was found there, otherwise
        // null is passed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (View) bindings[12], bindings[3] != null ? NoteViewBinding.bind((View) bindings[3]) : null, (DsTextView) bindings[8], (RelativeLayout) bindings[1], (MediaView) bindings[6], (LinearLayout) bindings[13], (DsTextView) bindings[15], (DsTextView) bindings[17], (DsTextView) bindings[16], (DsTextView) bindings[14], (DsTextView) bindings[7], (DsTextView) bindings[11], (PostView) bindings[5], (DsTextView) bindings[10], (LinearLayout) bindings[9]
        );
        this.contentContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.footerBinding = bindings[4] != null ? PostAuthorBinding.bind((View) bindings[4]) : null;
        this.timeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is the only bit and is set only by invalidateAll, so the background is re-read
        // from utils.ThemeResources on each full rebind and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.timeContainer, utils.ThemeResources.getBackgroundDrawable());
        }
    }
}
