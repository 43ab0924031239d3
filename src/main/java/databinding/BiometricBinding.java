/*
 * Holds the views of the fragment_biometric layout. inflate builds the layout and, if asked,
 * attaches it to the parent itself, then calls bind. bind looks up the logo and the welcome text
 * by id and throws a NullPointerException when either is absent. The root is cast to LinearLayout,
 * so the layout's root must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.LogoView;

/** Views of fragment_biometric: the community's logo and its welcome. */
public final class BiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final DsTextView welcomeText;

  private BiometricBinding(@NonNull LinearLayout rootView, @NonNull LogoView logoView,
      @NonNull DsTextView welcomeText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root view, not the parent, comes back.
    // When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricBinding bind(@NonNull View rootView) {
    LogoView logoView = ViewBindings.findChildViewById(rootView, R.id.biometric_logo);
    DsTextView welcomeText = ViewBindings.findChildViewById(rootView, R.id.biometric_welcome);
    if (logoView == null || welcomeText == null) {
      throw new NullPointerException("Missing required view in fragment_biometric");
    }
    return new BiometricBinding((LinearLayout) rootView, logoView, welcomeText);
  }
}
