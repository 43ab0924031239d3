/*
 * Binds a layout made of a scroll view root and one text view. There are no variables or
 * expressions, so the dirty state is a single bit. The constructor maps the two views, stores the
 * binding on the root, and calls invalidateAll, which sets the bit and asks for a rebind.
 * executeBindings then clears the bit, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_debug_text: no variables, so a pass only clears the flag.
 */
public class FragmentDebugTextBindingImpl extends FragmentDebugTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.debug_text, 1);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentDebugTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root scroll view in slot 0 and the debug text in slot 1. Adding an id to
        // the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentDebugTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ScrollView) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the layout tag that mapBindings read, before setRootTag stores this binding on
        // the root.
        this.scrollRoot.setTag(null);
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
        // Any id is reported as set, even though nothing is stored.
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
