/*
 * Binds fragment_custom_page. mapBindings finds the back button, content column, scroll view and
 * toolbar by id in slots 1 to 4, and the root LinearLayout in slot 0 is kept in a private field.
 * The binding has no variables, so each pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_custom_page with no variables: toolbar, back button and the scrolled column.
 */
public class FragmentCustomPageBindingImpl extends FragmentCustomPageBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.back_button, 1);
        viewIds.put(R.id.content, 2);
        viewIds.put(R.id.scroll_view, 3);
        viewIds.put(R.id.toolbar, 4);
    }

    /**
     * Inside the private constructor the View parameter root shadows this field, so this.root is
     * the LinearLayout and plain root is the View passed in.
     */
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public FragmentCustomPageBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private FragmentCustomPageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageButton) bindings[1], (LinearLayout) bindings[2],
                (NestedScrollView) bindings[3], (Toolbar) bindings[4]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag, given the View parameter, tags it with
        // this binding.
        this.root.setTag(null);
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
        // Returns false for every id; no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false until the
            // next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
