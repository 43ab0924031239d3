/*
 * Concrete data binding for a settings screen whose LinearLayout root holds rows for email,
 * password, language, notifications, stability monitoring and account deletion. The public
 * constructor maps the root's views into a 14-slot array using the id table below. The private
 * constructor hands those slots to the parent class and keeps the root. The layout binds no
 * expressions, so executeBindings only resets the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_setting_container, 1);
    sViewsWithIds.put(R.id.email_setting, 2);
    sViewsWithIds.put(R.id.password_setting_container, 3);
    sViewsWithIds.put(R.id.password_setting, 4);
    sViewsWithIds.put(R.id.language_setting_container, 5);
    sViewsWithIds.put(R.id.language_setting, 6);
    sViewsWithIds.put(R.id.notifications_setting_container, 7);
    sViewsWithIds.put(R.id.notifications_setting, 8);
    sViewsWithIds.put(R.id.stability_monitoring_setting_container, 9);
    sViewsWithIds.put(R.id.stability_monitoring_setting, 10);
    sViewsWithIds.put(R.id.stability_monitoring_setting_check_box, 11);
    sViewsWithIds.put(R.id.delete_account_container, 12);
    sViewsWithIds.put(R.id.delete_account, 13);
  }

  // views for binding
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public FragmentSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: the root in slot 0 plus the 13 ids mapped above. An id mapped to 14 or
    // higher would not fit in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, not slot order; for example
    // slot 13 (delete_account) comes first and slot 1 (the email container) fourth. The 0 is the
    // count of observed fields.
    super(bindingComponent, root, 0
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[12]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[10]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.RelativeLayout) bindings[9]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked this view for binding, so the layout's marker no longer sits on
    // the live view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding has, so plain assignment instead of OR-ing loses
        // nothing.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags start with every bit set, so this reports pending work until the first
    // executeBindings clears them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * This layout declares no variables, and the method returns true for any id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push into the views, so a rebind only resets the flags, and
    // hasPendingBindings then reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
