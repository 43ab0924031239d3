/*
 * Gives typed access to the welcome page's find-by-code button inside its LinearLayout root.
 * inflate builds the view and passes it to bind, which looks the button up by id and throws if it
 * is absent, so every binding holds the button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.PrimaryButton;

/**
 * View binding for fragment_login_welcome.
 */
public final class LoginWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton findByCodeButton;

  private LoginWelcomeBinding(@NonNull LinearLayout rootView, @NonNull PrimaryButton findByCodeButton) {
    this.rootView = rootView;
    this.findByCodeButton = findByCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets bind receive the inflated root instead of
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_login_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWelcomeBinding bind(@NonNull View rootView) {
    int id = R.id.login_find_by_code_button;
    PrimaryButton findByCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (findByCodeButton == null) {
      // The message names the missing view by its resource name rather than by its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws.
    return new LoginWelcomeBinding((LinearLayout) rootView, findByCodeButton);
  }
}
