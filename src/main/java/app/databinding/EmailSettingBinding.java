/*
 * Holds typed references to the views of the email setting screen: an email input, a PIN entry
 * view in its frame, headers, labels, and save and cancel buttons. It declares no bindable
 * variables, and a concrete subclass produced by the data binding library supplies the binding
 * logic. Screens obtain an instance through either inflate overload and then work with the public
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.settings.PinEntryView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class EmailSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pinFrame;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final DsTextView emailText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final PinEntryView pinEntry;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Called by the concrete subclass with views already located in the inflated layout. The
   * references are final and are never reassigned.
   */
  protected EmailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pinFrame, LinearLayout headerLayout, DsTextView titleText,
      LinearLayout emailLayout, DsTextView emailText, Button saveButton, EditText emailInput,
      PinEntryView pinEntry, Button cancelButton, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinFrame = pinFrame;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.saveButton = saveButton;
    this.emailInput = emailInput;
    this.pinEntry = pinEntry;
    this.cancelButton = cancelButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Falls back to the application-wide default binding component from DataBindingUtil.
   */
  @NonNull
  public static EmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_email_setting and returns the binding that the
   * library maps to that layout. attachToRoot keeps its usual LayoutInflater meaning: when true,
   * the new view is added to root.
   */
  @NonNull
  public static EmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmailSettingBinding>inflateInternal(inflater, R.layout.fragment_email_setting, root, attachToRoot, component);
  }
}
