/*
 * Holds the views of the MUC gate fragment layout, namely two buttons, a CustomWebView and a title
 * text, together with the MUCActivity.MUCGateFragment variable that the layout binds to. The
 * subclass implements setGateFragment. The static inflate overloads return instances for
 * R.layout.fragment_muc_gate through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.MUCActivity;
import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.SecondaryButton;

public abstract class MucGateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final SecondaryButton secondaryButton;

  @NonNull
  public final DsTextView titleText;

  /**
   * Protected so that the subclass implementing setGateFragment can store the fragment here and
   * use it when evaluating bindings.
   */
  protected MUCActivity.MUCGateFragment mGateFragment;

  protected MucGateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrimaryButton primaryButton, CustomWebView webView, SecondaryButton secondaryButton,
      DsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.webView = webView;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  /**
   * Declared nullable, so the subclass must accept a null fragment.
   */
  public abstract void setGateFragment(@Nullable MUCActivity.MUCGateFragment gateFragment);

  @NonNull
  public static MucGateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static MucGateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and the component are passed through unchanged; the type argument only sets the
    // declared return type.
    return ViewDataBinding.<MucGateFragmentBinding>inflateInternal(inflater, R.layout.fragment_muc_gate, root, attachToRoot, component);
  }
}
