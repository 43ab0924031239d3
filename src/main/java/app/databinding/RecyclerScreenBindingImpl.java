/*
 * Binds the category list screen: a LinearLayout root holding an included statistics row, a header
 * with back and action buttons, title and subtitle, a list, and a footer with a check box. The
 * included row is its own binding, so invalidation, pending checks, the lifecycle owner and each
 * execution pass are forwarded to it after this binding's own flags are handled. The only
 * variable, a CategoryPresenter, is stored without marking anything dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

import sharing.CategoryPresenter;

/**
 * Binding for fragment_recycler_screen: the included statistics row over a list with its header
 * and footer. The presenter is only kept; the included binding keeps its own flags.
 */
public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten include slots are reserved; slot 0, the root, includes view_post_statistics, whose
        // binding lands at slot 1 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"view_post_statistics"},
            new int[] {1},
            new int[] {R.layout.view_post_statistics});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_screen_back, 2);
        sViewsWithIds.put(R.id.recycler_screen_title, 3);
        sViewsWithIds.put(R.id.recycler_screen_subtitle, 4);
        sViewsWithIds.put(R.id.recycler_screen_action, 5);
        sViewsWithIds.put(R.id.recycler_screen_list, 6);
        sViewsWithIds.put(R.id.recycler_screen_footer, 7);
        sViewsWithIds.put(R.id.recycler_screen_check_box, 8);
    }

    private long mDirtyFlags = -1L;

    public RecyclerScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root container, 1 for the included row's binding, and 2 to 8 for
        // the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; onFieldChange only answers for local
        // field 0.
        super(bindingComponent, root, 1
            , (PostStatisticsBindingBase) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (com.garlevio.android.voicestorm.customviews.DsApiCheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; onFieldChange uses 0x1.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags set here, pending work in the included row still counts as pending.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is routed to the presenter setter; any other id returns false, and a value
        // for 50 that is not a CategoryPresenter fails the cast.
        if (50 == variableId) {
            setPresenter((CategoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CategoryPresenter Presenter) {
        // Stores the presenter without setting a dirty bit or requesting a rebind; executeBindings
        // reads no presenter value.
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included row's pending bindings in the same pass, after this binding's flags
        // are cleared.
        executeBindingsOn(toolbar);
    }
}
