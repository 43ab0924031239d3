/*
 * Binds a RelativeLayout list row holding a language name text and a CheckBox. The public
 * constructor maps the two ids into slots 1 and 2 of a three-slot array, with slot 0 as the root.
 * The private one passes the views to the superclass, keeps the root and schedules a first bind.
 * Rebind state is one dirty flag, which executeBindings clears, since no variables feed the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class LanguageItemBinding extends LanguageBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.language, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
    }

    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public LanguageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private LanguageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox from slot 2 comes before the language text from slot 1, matching the
        // superclass's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view value is written.
            dirtyFlags = 0;
        }
    }
}
