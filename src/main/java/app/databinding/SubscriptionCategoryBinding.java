/*
 * Binds a subscription category row by showing the category's name in the detail text view.
 * setCategory stores the category, raises bit 0 under the lock and requests a rebind.
 * executeBindings takes a snapshot of the mask, clears it and writes the name whenever the
 * category changed or a full rebind is due. The other four views are only located here for the
 * base class and are never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class SubscriptionCategoryBinding extends ItemSubCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The base class does not take the root, so it is held privately so its tag can be cleared.
     */
    private final LinearLayout rootView;

    static {
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.sub_category_layout, 3);
        sViewsWithIds.put(R.id.sub_category_description, 4);
        sViewsWithIds.put(R.id.subscription_state_sub, 5);
    }

    public SubscriptionCategoryBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: root at 0, the detail text view at 1, and the four id-mapped views at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                 6, sIncludes, sViewsWithIds));
    }

    private SubscriptionCategoryBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (DsTextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (DsTextView) bindings[1]
                , (SubscriptionButton) bindings[5]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Only the root and the detail view have their tags cleared, since the detail view is the
        // only one this binding writes.
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. Both branches test mask 0x3, so a full rebind and a
            // category change do exactly the same work.
            mDirtyFlags = 0x2L;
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
        // Only id 11, the id setCategory notifies, is accepted. Any other id returns false.
        if (11 == variableId) {
            setCategory((DsApiCategory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable DsApiCategory category) {
        // The category is stored before bit 0 is raised, so the rebind that sees the bit reads it.
        this.mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never schedule a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock, so a setCategory during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        DsApiCategory category = this.mCategory;
        String categoryName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null category leaves the name null, which clears the detail text.
                if (category != null) {
                    // read category.name
                    categoryName = category.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, categoryName);
        }
    }
    // bit 0: category changed, bit 1: full rebind requested
    private  long mDirtyFlags = -1L;
}
