/*
 * Holds direct references to the views of the fragment_login_recover layout, whose root is a
 * NestedScrollView, using view binding rather than data binding. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id, wraps the included footer in its own
 * IncludeLoginFooterBinding and constructs the binding only after every lookup succeeds. A missing
 * child stops the lookups and is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.TextInput;

public final class LoginRecoverBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IconButton backButton;

  @NonNull
  public final IncludeLoginFooterBinding footer;

  @NonNull
  public final PrimaryButton continueButton;

  @NonNull
  public final DsTextView descriptionText;

  @NonNull
  public final TextInput emailInput;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final Guideline titleGuideline;

  private LoginRecoverBinding(@NonNull NestedScrollView rootView, @NonNull IconButton backButton,
      @NonNull IncludeLoginFooterBinding footer, @NonNull PrimaryButton continueButton,
      @NonNull DsTextView descriptionText, @NonNull TextInput emailInput,
      @NonNull DsTextView titleText, @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.footer = footer;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.titleText = titleText;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so LayoutInflater still derives the root's layout params from parent, then
    // adds the view itself when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the constructor call to the error path below, with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.login_back;;
      IconButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.login_footer;;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The include is found as a plain View, then wrapped by IncludeLoginFooterBinding.bind so
      // callers reach its children through footer.
      IncludeLoginFooterBinding binding_footer = IncludeLoginFooterBinding.bind(footer);

      id = R.id.login_recover_continue;;
      PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.login_recover_description;;
      DsTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.login_recover_email;;
      TextInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.login_recover_title;;
      DsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Even the layout guideline is required; if it is absent, bind fails like it does for any
      // other view.
      id = R.id.login_title_guideline;;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a NestedScrollView.
      return new LoginRecoverBinding((NestedScrollView) rootView, backButton, binding_footer,
          continueButton, descriptionText, emailInput, titleText, titleGuideline);
    }
    // getResourceName turns the failing id into its full resource name, so a missing back button
    // gives a message ending in id/login_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
