/*
 * Holds typed references to the settings screen's views. There are six settings, each with a
 * relative layout container and a text view, plus a check box for stability monitoring. A subclass
 * passes the views in through the constructor, and inflate builds an instance from the layout
 * using the default binding component. The references are final and set once, so callers read them
 * directly after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Typed view access for fragment_settings: each setting's row and text, and the stability
 * monitoring check box.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The constructor takes views in the same order as these fields, and a subclass must pass them
   * in that order.
   */
  @NonNull
  public final DsTextView deleteAccount;

  @NonNull
  public final RelativeLayout deleteAccountContainer;

  @NonNull
  public final DsTextView emailSetting;

  @NonNull
  public final RelativeLayout emailSettingContainer;

  @NonNull
  public final DsTextView languageSetting;

  @NonNull
  public final RelativeLayout languageSettingContainer;

  @NonNull
  public final DsTextView notificationsSetting;

  @NonNull
  public final RelativeLayout notificationsSettingContainer;

  @NonNull
  public final DsTextView passwordSetting;

  @NonNull
  public final RelativeLayout passwordSettingContainer;

  @NonNull
  public final DsTextView stabilityMonitoringSetting;

  /**
   * The only view here that is neither a container nor a text view; it sits in the stability
   * monitoring row.
   */
  @NonNull
  public final CheckBox stabilityMonitoringSettingCheckBox;

  @NonNull
  public final RelativeLayout stabilityMonitoringSettingContainer;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView deleteAccount, RelativeLayout deleteAccountContainer, DsTextView emailSetting,
      RelativeLayout emailSettingContainer, DsTextView languageSetting,
      RelativeLayout languageSettingContainer, DsTextView notificationsSetting,
      RelativeLayout notificationsSettingContainer, DsTextView passwordSetting,
      RelativeLayout passwordSettingContainer, DsTextView stabilityMonitoringSetting,
      CheckBox stabilityMonitoringSettingCheckBox, RelativeLayout stabilityMonitoringSettingContainer) {
    // _localFieldCount tells the base class how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
    this.deleteAccountContainer = deleteAccountContainer;
    this.emailSetting = emailSetting;
    this.emailSettingContainer = emailSettingContainer;
    this.languageSetting = languageSetting;
    this.languageSettingContainer = languageSettingContainer;
    this.notificationsSetting = notificationsSetting;
    this.notificationsSettingContainer = notificationsSettingContainer;
    this.passwordSetting = passwordSetting;
    this.passwordSettingContainer = passwordSettingContainer;
    this.stabilityMonitoringSetting = stabilityMonitoringSetting;
    this.stabilityMonitoringSettingCheckBox = stabilityMonitoringSettingCheckBox;
    this.stabilityMonitoringSettingContainer = stabilityMonitoringSettingContainer;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with it false, root only
    // supplies layout parameters. The layout id decides which binding class is built.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
