/*
 * Binds a layout made of a ConstraintLayout root and four image views, found by id through a
 * static id-to-slot table. No variables or observables feed its views. setVariable returns true
 * for any id without storing anything, so the dirty flag only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageGalleryFourBindingImpl extends ImageGalleryFourBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public ImageGalleryFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root, and slots 1 to 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageGalleryFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the root; setRootTag
        // then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the bindings array; the constructor casts slots 1 to 4
        // in this same order, so both must change together.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.image_gallery_four_first, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.image_gallery_four_second, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.image_gallery_four_third, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.image_gallery_four_fourth, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with one bit, so hasPendingBindings reports true
                // until executeBindings sets the flag back to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
