/*
 * Declares the abstract data-binding class for the activity_debug layout: it holds a final
 * reference to each of the layout's views and to a settings view model, and leaves setViewModel to
 * a concrete subclass. Callers get an instance through inflate, which hands the layout resource to
 * ViewDataBinding.inflateInternal; that call builds the view tree and the concrete binding, which
 * then passes the located views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import app.settings.SettingsViewModel;

/**
 * Every view field is final and annotated NonNull, so each view must exist in the layout; the
 * constructor is the only place these fields are assigned.
 */
public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final DsTextView buttonText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DsTextView debugToggle;

  @NonNull
  public final DsTextView descriptionText;

  @NonNull
  public final DsTextView detailText;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final DsTextView footerText;

  @NonNull
  public final DsTextView hintText;

  @NonNull
  public final DsTextView infoText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final View separatorView;

  @NonNull
  public final DsTextView statusText;

  @NonNull
  public final DsTextView summaryText;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final DsTextView titleText;

  /**
   * Holds the model last handed over through setViewModel; it is protected so a subclass can read
   * it when it rebinds.
   */
  protected SettingsViewModel mViewModel;

  /**
   * The parameters come in a different order from the field declarations, so a caller must match
   * this signature position by position, because views of the same type are told apart only by
   * position.
   */
  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, DsTextView buttonText, SwitchCompat firstSwitch,
      DsTextView debugToggle, EditText inputField, SwitchCompat secondSwitch,
      DsTextView descriptionText, SwitchCompat thirdSwitch, View separatorView,
      DsTextView detailText, DsTextView footerText, DsTextView hintText, DsTextView infoText,
      LinearLayout contentLayout, HorizontalScrollView scrollView, DsTextView statusText,
      DsTextView summaryText, DsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.buttonText = buttonText;
    this.firstSwitch = firstSwitch;
    this.debugToggle = debugToggle;
    this.inputField = inputField;
    this.secondSwitch = secondSwitch;
    this.descriptionText = descriptionText;
    this.thirdSwitch = thirdSwitch;
    this.separatorView = separatorView;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.infoText = infoText;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component from DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_debug being the layout bound to this class; inflateInternal adds
    // the new view to root only when attachToRoot is true.
    return (ActivityDebugBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }
}
