/*
 * Binds a featured-category header whose three child views are found by id and which has no
 * variables or expressions, so each rebind pass only clears its dirty flag. The constructor maps
 * the views, clears the root layout's tag, tags the root with this binding and schedules one
 * initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dscore.ui.components.DsTextView;

public class FeaturedCategoryBinding extends SeeAllHeaderBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Assigns slots 1 to 3 of the four-entry array; slot 0 holds the root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.featured_category_label, 1);
        viewIds.put(R.id.see_all_title, 2);
        viewIds.put(R.id.category_subscription_button, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Single bit 0x1; -1 before invalidateAll runs, so hasPendingBindings reports true from
     * construction until the first pass.
     */
    private long dirtyFlags = -1;

    public FeaturedCategoryBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));

    }

    private FeaturedCategoryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (SubscriptionButton) bindings[3], (DsTextView) bindings[1], (DsTextView) bindings[2]);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for every id and value and stores nothing.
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
            // No view depends on data, so the pass only resets the flag that hasPendingBindings
            // checks.
            this.dirtyFlags = 0;
        }
    }
}
