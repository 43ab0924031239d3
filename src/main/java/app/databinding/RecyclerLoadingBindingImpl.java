/*
 * Binds the loading-list layout, which holds a list, top and bottom progress bars, an empty-state
 * text and a placeholder, but declares no variables. The constructor maps the views by id into a
 * six-slot array, hands slots 1 to 5 to the base class and marks the binding dirty. Each later
 * pass through executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for view_recycler_loading: no variables, so a pass only clears the flag.
 */
public class RecyclerLoadingBindingImpl extends RecyclerLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's number is its slot in the array from mapBindings; slot 0 is the root, so the
        // five ids take slots 1 to 5.
        sViewsWithIds.put(R.id.recycler_loading_list, 1);
        sViewsWithIds.put(R.id.recycler_loading_progress_top, 2);
        sViewsWithIds.put(R.id.recycler_loading_progress_bottom, 3);
        sViewsWithIds.put(R.id.recycler_loading_empty_text, 4);
        sViewsWithIds.put(R.id.recycler_loading_placeholder, 5);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag used to find the root during mapping; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
