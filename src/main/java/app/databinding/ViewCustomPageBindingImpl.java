/*
 * Binds view_custom_page. The container at slot 0 and the page view found by id at slot 1 go to
 * the superclass. The constructor clears the container's tag and calls invalidateAll, which sets
 * the flag and requests a rebind. executeBindings only resets that flag, so hasPendingBindings
 * reads false after one pass. setVariable turns down every variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CustomPageView;

/**
 * Binding for view_custom_page with no variables: the page view in its container.
 */
public class ViewCustomPageBindingImpl extends ViewCustomPageBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.custom_page_view, 1);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1L;

    public ViewCustomPageBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root container and the one view listed in viewIds.
        this(component, root, mapBindings(component, root, 2, null, viewIds));
    }

    private ViewCustomPageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[0], (CustomPageView) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
