/*
 * Binds one bookmark row by keeping a bookmark and a position and recording which of them changed
 * in a bitmask. On rebind it copies the post title into the title view, the position into the link
 * button's text color and a theme background into the actions layout. Each setter stores its
 * value, raises its bit under the instance lock and requests a rebind. executeBindings takes a
 * snapshot of the mask, clears it, then updates only the views whose inputs are flagged. The
 * constructor ends with invalidateAll, so the first pass fills every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserPostBookmark;
import com.garlevio.dscore.ui.components.DsTextView;

import utils.ThemeResources;

public class BookmarkItemBinding extends UserBookmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: bookmark changed, bit 1: position changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.post_bookmark_image, 3);
        sViewsWithIds.put(R.id.arrow_indicator, 4);
    }

    public BookmarkItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has five slots: root layout at 0, title at 1, link button at 2, then the two
        // id-mapped image views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                 5, sIncludes, sViewsWithIds));
    }

    private BookmarkItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (DsTextView) bindings[1]
                , (LinkButton) bindings[2]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
        );
        // Clears the tags on the views this binding writes, then marks the root as bound.
        // invalidateAll runs last, so the first executeBindings sees bit 2 and fills title, link
        // color and background.
        this.titleView.setTag(null);
        this.linkButton.setTag(null);
        this.actionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone already selects every branch in
            // executeBindings, because 0x4 matches masks 0x5, 0x6 and 0x4, so any pending
            // per-variable bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit is set, including from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only ids 7 and 1, which are the same ids the setters pass to
        // notifyPropertyChanged. It returns false for any other id so the caller knows this layout
        // has no such variable.
        if (7 == variableId) {
            setBookmark((DsApiUserBookmark) variable);
        }
        else if (1 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // The value is stored before bit 1 is raised, so the rebind that sees the bit reads this
        // position.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setBookmark(@Nullable DsApiUserBookmark Bookmark) {
        this.mBookmark = Bookmark;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter called during this pass raises
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DsApiUserBookmark Bookmark = this.mBookmark;
        Integer Position = this.mPosition;
        DsApiUserPostBookmark bookmarkPost = null;
        String bookmarkPostTitle = null;
        int safeUnboxPosition = 0;

        // Mask 0x5 means the bookmark changed or a full rebind is due. The title stays null when
        // either the bookmark or its post is null, which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Bookmark != null) {
                    // read Bookmark.post
                    bookmarkPost = Bookmark.post;
                }
                if (bookmarkPost != null) {
                    // read Bookmark.post.title
                    bookmarkPostTitle = bookmarkPost.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read safe_unbox(Position)
                safeUnboxPosition = ViewDataBinding.safeUnbox(Position);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, bookmarkPostTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.linkButton.setTextColor(safeUnboxPosition);
        }
        // The background is applied only on a full rebind. For example, setPosition(3) leaves the
        // mask at 0x2, so only the link button's text color changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setBackground(this.actionsLayout, ThemeResources.getBackgroundDrawable());
        }
    }
}
