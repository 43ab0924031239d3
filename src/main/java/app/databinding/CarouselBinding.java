/*
 * Binds the carousel layout, which has no data variables. The constructor maps the layout's views
 * into a seven-slot array. It hands the six views with ids to CarouselBindingBase and keeps the
 * root ConstraintLayout in a private field. mDirtyFlags drives the rebind cycle: invalidateAll
 * sets it, hasPendingBindings tests it, and executeBindings only clears it, because no expression
 * needs evaluating.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CarouselView;

public class CarouselBinding extends CarouselBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their binding indices
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 belongs to the root view, so the ids take indices 1 to 6, and the array built by
        // mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.carousel_featured_category_label, 1);
        sViewsWithIds.put(R.id.carousel_title, 2);
        sViewsWithIds.put(R.id.carousel_help_copy_title, 3);
        sViewsWithIds.put(R.id.carousel_see_all, 4);
        sViewsWithIds.put(R.id.carousel_view, 5);
        sViewsWithIds.put(R.id.carousel_featured_category_explore, 6);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true from construction on.
     * Afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;


    public CarouselBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the base constructor's parameters, not the index order.
        // For example, bindings[6], the view with id carousel_featured_category_explore, is passed
        // first.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (CarouselView) bindings[5]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so executeBindings runs once even
        // though it has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, including unknown ones, because the layout declares no
        // variables to check against.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. Without this reset, hasPendingBindings would keep returning true
        // after every pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
