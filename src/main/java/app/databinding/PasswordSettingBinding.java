/*
 * Holds typed, final references to the password change screen's views. These are the current, new
 * and confirmation inputs with their labels; save, confirm and cancel buttons; two dividers; an
 * error text; a status text; and a progress bar. It has no bindable variables of its own. A
 * concrete subclass produced by the data binding library fills the fields through the protected
 * constructor. Callers create it with one of the inflate overloads and then drive the views
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class PasswordSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText currentPasswordInput;

  @NonNull
  public final DsTextView currentPasswordLabel;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final DsTextView newPasswordLabel;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final DsTextView confirmLabel;

  @NonNull
  public final DsTextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final DsTextView statusText;

  /**
   * The argument order must match the order the subclass passes. Swapping two views of the same
   * type, such as two of the three EditText inputs, would still compile but would wire the wrong
   * view to each field.
   */
  protected PasswordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, View divider, EditText currentPasswordInput,
      DsTextView currentPasswordLabel, LinearLayout formLayout, DsTextView newPasswordLabel,
      Button saveButton, View dividerTwo, EditText newPasswordInput, DsTextView confirmLabel,
      DsTextView errorText, ProgressBar progressBar, Button confirmButton, EditText confirmInput,
      DsTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLabel = currentPasswordLabel;
    this.formLayout = formLayout;
    this.newPasswordLabel = newPasswordLabel;
    this.saveButton = saveButton;
    this.dividerTwo = dividerTwo;
    this.newPasswordInput = newPasswordInput;
    this.confirmLabel = confirmLabel;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
    this.confirmInput = confirmInput;
    this.statusText = statusText;
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_password_setting and returns the binding that the library maps to
    // that layout. The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<PasswordSettingBinding>inflateInternal(inflater, R.layout.fragment_password_setting, root, attachToRoot, component);
  }
}
