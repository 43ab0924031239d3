/*
 * Maps the fifteen views of the password settings screen into slots 1 to 15 by id, with the
 * ScrollView root in slot 0. It passes them to the base constructor in slot order. The binding
 * holds no variables: setVariable rejects every id, onFieldChange ignores events and
 * executeBindings only clears the dirty flag. Binding passes therefore never change a view, and
 * code using this binding works on the views directly.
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
 * Binds fragment_password_setting: the views the password form uses, no variables.
 */
public class PasswordSettingBindingImpl extends PasswordSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the cast at that index in the constructor. For example,
    // password_save is slot 7, so bindings[7] is cast to Button.
    sViewsWithIds.put(R.id.password_cancel, 1);
    sViewsWithIds.put(R.id.password_divider, 2);
    sViewsWithIds.put(R.id.password_current_input, 3);
    sViewsWithIds.put(R.id.password_current_label, 4);
    sViewsWithIds.put(R.id.password_form, 5);
    sViewsWithIds.put(R.id.password_new_label, 6);
    sViewsWithIds.put(R.id.password_save, 7);
    sViewsWithIds.put(R.id.password_divider_two, 8);
    sViewsWithIds.put(R.id.password_new_input, 9);
    sViewsWithIds.put(R.id.password_confirm_label, 10);
    sViewsWithIds.put(R.id.password_error, 11);
    sViewsWithIds.put(R.id.password_progress, 12);
    sViewsWithIds.put(R.id.password_done, 13);
    sViewsWithIds.put(R.id.password_confirm_input, 14);
    sViewsWithIds.put(R.id.password_status, 15);
  }

  @NonNull
  private final android.widget.ScrollView rootView;

  public PasswordSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root plus fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private PasswordSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[10]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[11]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[15]
        );
    this.rootView = (android.widget.ScrollView) bindings[0];
    this.rootView.setTag(null);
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
      // The return happens inside the lock, which is released as the method returns.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, which tells callers that the layout declares no such variable.
    return false;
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

  /**
   * Starts with every bit set, so the binding reports pending work until its first pass. The
   * constructor's invalidateAll then sets it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
