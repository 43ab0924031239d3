/*
 * Binds a LinearLayout root holding a display-language row and a content-language row, each a
 * container plus a text view found by id. No variables or observables are bound. setVariable
 * accepts any id without storing it, and executeBindings only clears the dirty flag, so the text
 * shown comes from the layout itself or from code that holds these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LanguageSettingsBinding extends LanguageSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public LanguageSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LanguageSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor as 4, 3, 2, 1, the reverse of their numbering in
        // sViewsWithIds. The base constructor takes its views by position, so keep this order when
        // adding or removing a view.
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout container;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.display_language_container, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.display_language, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.content_language_container, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.content_language, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit in place of the -1 start value; the rebind it requests runs
                // executeBindings, which sets the flag back to 0.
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
