/*
 * Binds a sub-category row onto the parent category binding type, writing one text value into
 * countText. The constructor maps six view slots, passes slots 1 to 5 to the base class and keeps
 * the root FrameLayout. setVariable routes ids 11 and 1 to setCategory and setIndex. Of the two,
 * only setCategory sets mDirtyFlags, notifies observers and schedules a rebind. executeBindings
 * reads the flags under the lock and, when bit 0x1 or 0x4 is set, copies the category's name into
 * countText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dscore.ui.components.DsTextView;

public class SubCategoryBinding extends ParentCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed here, so the root and countText are located by binding tag.
        sViewsWithIds.put(R.id.parent_category_layout, 2);
        sViewsWithIds.put(R.id.parent_category_description, 3);
        sViewsWithIds.put(R.id.subscription_state_parent, 4);
        sViewsWithIds.put(R.id.sub_category_layout, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SubCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubCategoryBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsTextView) bindings[3]
                , (LinearLayout) bindings[2]
                , (DsTextView) bindings[1]
                , (LinearLayout) bindings[5]
                , (SubscriptionButton) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // countText's binding tag is cleared too, since it was one of the tagged views.
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setCategory((com.garlevio.dsapi.v1.type.DsApiCategory) variable);
        } else if (1 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else {
            // Unknown ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable DsApiCategory Category) {
        this.category = Category;
        synchronized (this) {
            // Bit 0x1 marks the category as changed, separate from the 0x4 full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable uses to route to this
        // setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setIndex(@Nullable Integer Index) {
        // Stores the value without setting a flag or requesting a rebind.
        this.categoryPosition = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DsApiCategory category = this.category;
        // Example: flags of 0x4 after construction, or 0x1 after setCategory, both give a nonzero
        // result under the 0x5 mask, so the name is read; a null category yields null text.
        String numberOfPostsString = ((dirtyFlags & 0x5L) != 0) ? (category != null) ? category.name : null : null;
        // When neither bit is set, the text view is left untouched rather than cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.countText, numberOfPostsString);
        }
    }

}
