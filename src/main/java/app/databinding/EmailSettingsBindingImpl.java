/*
 * Maps the views of an email settings layout and binds no values. The layout has an alert frame
 * with success and failure containers and texts, an email field with a clear button, and a
 * verification container with a PinEntryView and a resend button. Each of the ten inner views is
 * found by id through sViewsWithIds and placed in a fixed slot of the bindings array, while slot 0
 * holds the root. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class EmailSettingsBindingImpl extends EmailSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each resource id to a slot in the array that mapBindings fills; a slot must match
        // the cast used for it in the constructor, or a ClassCastException follows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_alert_container, 1);
        sViewsWithIds.put(R.id.email_alert_success_container, 2);
        sViewsWithIds.put(R.id.email_alert_success_text, 3);
        sViewsWithIds.put(R.id.email_alert_failure_container, 4);
        sViewsWithIds.put(R.id.email_alert_failure_text, 5);
        sViewsWithIds.put(R.id.email_edit, 6);
        sViewsWithIds.put(R.id.email_clear, 7);
        sViewsWithIds.put(R.id.email_verification_container, 8);
        sViewsWithIds.put(R.id.email_pin, 9);
        sViewsWithIds.put(R.id.email_resend_verification, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public EmailSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View boundView) {
        // 11 slots: the root at 0 plus the ten id-mapped views at 1 to 10.
        this(bindingComponent, boundView, mapBindings(bindingComponent, boundView, 11, sIncludes, sViewsWithIds));
    }
    private EmailSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, not slot order. For example, the
        // failure container in slot 4 comes before the success container in slot 2, so a change
        // needs both the slot and the parameter position kept in step.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (com.garlevio.android.voicestorm.settings.PinEntryView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root is not among the superclass fields, so this class keeps it itself and clears
        // its tag before setRootTag tags it with this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole pass and makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
