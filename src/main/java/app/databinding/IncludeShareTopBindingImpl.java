/*
 * Fills the share-header base with the comments text, the media image and the title text found in
 * the inflated tree. mapBindings puts each id's view in its slot, and the constructor casts these
 * views and hands them up. It then registers the binding on the root and requests a rebind, which,
 * with no variables, only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binds no variables: the views are found by id (slots 1 to 3), slot 0 is the root.
 */
public class IncludeShareTopBindingImpl extends IncludeShareTopBinding {
    /**
     * The layout has no included layouts, so null is passed for them to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Annotated Nullable, but it is final and assigned in its initializer, so it is never null
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_creator_comments, 1);
        sViewsWithIds.put(R.id.share_media, 2);
        sViewsWithIds.put(R.id.share_title, 3);
    }

    /**
     * Every bit is set at first, so the binding reads as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public IncludeShareTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeShareTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 line up with the base's parameter order. Reordering the static map
        // would swap views between fields or make a cast fail.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (com.garlevio.android.voicestorm.customviews.ForegroundImageView) bindings[2],
                (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the 0x1 left by invalidateAll, means a rebind is still
            // pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
