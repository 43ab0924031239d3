/*
 * Drives a category row from a single CategoryItem value, which controls the row's icon, footer
 * and content area. setItem stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings copies and clears the bits under the lock. When the item changed or everything
 * was invalidated, it recomputes three outputs from comparisons against two constants. The
 * constructor maps the inflated views into the superclass fields, clears their binding tags and
 * invalidates everything, so the first pass applies the current item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.ExpandableLayout;
import com.garlevio.dscore.ui.components.DsTextView;

import gallery.SubmitCategoryBlock;

public class SubmitCategoryBinding extends CategoryBlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 are found by id. Slots 0 to 3 hold the root and the views found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_category_block_title, 4);
        sViewsWithIds.put(R.id.submit_category_block_subtitle, 5);
        sViewsWithIds.put(R.id.submit_category_block_expand, 6);
        sViewsWithIds.put(R.id.submit_categories_list, 7);
    }
    @NonNull
    private final LinearLayout rootLayout2;

    public SubmitCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SubmitCategoryBlock.CategoryItem item = this.item;
        boolean viewItemOnAdapter = false;
        boolean fullState = false;
        int footerVisibility = 0;
        boolean contentLayoutClickable = false;
        int iconVisibility = 0;

        // Worked cases: when item is BOTTOM_CATEGORY_STATE, the footer becomes VISIBLE and the
        // content layout stops being clickable. When item is FULL_STATE, the icon becomes VISIBLE.
        // These are identity comparisons, so item must be the constant instance itself, not an
        // equal copy.
        if ((dirtyFlags & 0x3L) != 0) {
            contentLayoutClickable = (item) != (SubmitCategoryBlock.CategoryItem.BOTTOM_CATEGORY_STATE);
            viewItemOnAdapter = (item) == (SubmitCategoryBlock.CategoryItem.BOTTOM_CATEGORY_STATE);
            fullState = (item) == (SubmitCategoryBlock.CategoryItem.FULL_STATE);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewItemOnAdapter) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fullState) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                footerVisibility = ((viewItemOnAdapter) ? (View.VISIBLE) : (View.GONE));
                iconVisibility = ((fullState) ? (View.VISIBLE) : (View.GONE));
        }
        // icon, contentLayout and footer are the only views that binding touches. They are the
        // same three views whose tags the constructor clears.
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.contentLayout.setClickable(contentLayoutClickable);
            this.footer.setVisibility(footerVisibility);
        }
    }
    // bit 0: item changed, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setItem(@Nullable SubmitCategoryBlock.CategoryItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for item.
        notifyPropertyChanged(62);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so invalidate-all reapplies all three outputs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setItem((SubmitCategoryBlock.CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private SubmitCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[2]
            , (ExpandableLayout) bindings[6]
            , (DsTextView) bindings[5]
            , (DsTextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (DsTextView) bindings[3]
        );
        // The root is kept in its own field, separate from the views handed to the superclass.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Clears the markers that mapBindings used to locate these views.
        this.icon.setTag(null);
        this.contentLayout.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
