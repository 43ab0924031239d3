/*
 * Binds a LinearLayout footer made of a powered-by text and a logo ImageView, as a subclass of
 * IncludeLoginFooterBinding. The two ids take slots 1 and 2 of a three-slot array with the root at
 * slot 0, and the private constructor passes them on in the superclass's order. No variables drive
 * the views, so the binding work is only setting and clearing one dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class LoginPoweredByBinding extends IncludeLoginFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_powered_by, 1);
        sViewsWithIds.put(R.id.login_logo, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public LoginPoweredByBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private LoginPoweredByBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The logo from slot 2 precedes the text from slot 1, as the superclass's parameters
        // expect.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true right after
        // construction.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
