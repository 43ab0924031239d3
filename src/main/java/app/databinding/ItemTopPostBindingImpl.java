/*
 * Shows one post as a list item. setPost stores the post and marks bit 0x1, and a full rebind uses
 * 0x2. executeBindings then copies the title, the author name and the formatted publish date into
 * the text views and hands the post to the thumbnail. Both bits lead to the same block, so any
 * change rewrites all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dscore.ui.components.DsTextView;

import utils.DateFormatter;

/**
 * Binding for item_top_post: a post's thumbnail, title, author and publish date.
 */
public class ItemTopPostBindingImpl extends ItemTopPostBinding {
    /**
     * Maps each of the four view ids to slots 1 to 4.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.top_post_thumbnail, 1);
        viewIds.put(R.id.top_post_title, 2);
        viewIds.put(R.id.top_post_author, 3);
        viewIds.put(R.id.top_post_date, 4);
    }

    // 0x1 post, 0x2 full rebind
    private long dirtyFlags = -1L;

    public ItemTopPostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root in 0 and the four views in 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private ItemTopPostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The ConstraintLayout root comes last in the base call, although it sits in slot 0.
        super(component, root, 0, (PostImageThumbnail) bindings[1], (DsTextView) bindings[2],
                (DsTextView) bindings[3], 
                (DsTextView) bindings[4], (ConstraintLayout) bindings[0]);
        // this.root is the base's field for slot 0, the same view as the root parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, so the first executeBindings writes every view even before
            // a post is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setPost(@Nullable DsApiPost post) {
        // The field is written outside the lock; only the flag update is synchronized.
        mPost = post;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a setPost that lands during this pass sets a
        // new bit and triggers another rebind.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The post is read once after the flags are taken, so all four views are filled from the
        // same post.
        DsApiPost post = mPost;
        // Example: after construction the flags are 0x2, and a setPost before the first pass makes
        // them 0x3. Either way the mask 0x3 matches and every view is set.
        if ((flags & 0x3L) != 0) {
            // A null post writes null to each text view.
            TextViewBindingAdapter.setText(titleText, post != null ? post.title : null);
            // The author text needs both the post and its author object; if either is null the
            // text is null.
            TextViewBindingAdapter.setText(authorText,
                    post != null && post.author != null ? post.author.author : null);
            // The date is formatted from epoch milliseconds using the text view's context; with no
            // date the view gets null.
            TextViewBindingAdapter.setText(dateText, post != null && post.publishDate != null
                    ? DateFormatter.formatPublishDate(dateText.getContext(),
                            post.publishDate.getTime()) : null);
            if (post != null) {
                thumbnail.setPost(post);
            } else {
                thumbnail.setImageDrawable(null);
            }
        }
    }
}
