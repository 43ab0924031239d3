/*
 * Binds the complete-registration screen by looking up its views once by id, with no data
 * variables or dirty tracking. inflate creates the layout and hands its root to bind. bind checks
 * that every required view exists and wraps the included footer in its own
 * IncludeLoginFooterBinding. The resulting object only holds references, which callers read
 * through the public fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.PrimaryButton;

public final class LoginCompleteRegistrationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires it to be a NestedScrollView.
   */
  private final NestedScrollView root;

  public final IconButton loginBackButton;

  public final PrimaryButton completeRegistrationButton;

  public final DsTextView completeRegistrationDescription;

  public final DsTextView completeRegistrationTitle;

  public final Guideline descriptionGuideline;

  /**
   * Nested binding for the included footer, built from the footer's root view during bind.
   */
  public final IncludeLoginFooterBinding loginFooter;

  public final Guideline inputGuideline;

  public final Guideline titleGuideline;

  private LoginCompleteRegistrationBinding(NestedScrollView root,
      IconButton loginBackButton, PrimaryButton completeRegistrationButton,
      DsTextView completeRegistrationDescription,
      DsTextView completeRegistrationTitle, Guideline descriptionGuideline,
      IncludeLoginFooterBinding loginFooter, Guideline inputGuideline,
      Guideline titleGuideline) {
    this.root = root;
    this.loginBackButton = loginBackButton;
    this.completeRegistrationButton = completeRegistrationButton;
    this.completeRegistrationDescription = completeRegistrationDescription;
    this.completeRegistrationTitle = completeRegistrationTitle;
    this.descriptionGuideline = descriptionGuideline;
    this.loginFooter = loginFooter;
    this.inputGuideline = inputGuideline;
    this.titleGuideline = titleGuideline;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates without attaching and adds the view afterwards, so bind receives the layout's own
   * root rather than the parent. Passing true for attachToParent needs a non-null parent.
   */
  public static LoginCompleteRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_complete_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. A missing one ends the lookup and throws NullPointerException naming
   * that resource.
   */
  public static LoginCompleteRegistrationBinding bind(View rootView) {
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and breaks out of the
    // labelled block, id still names the missing view. Example: if login_footer is absent, the
    // first five lookups succeed, id holds the footer's id, and the message reports that name.
    missingId: {
      id = R.id.login_back;
      IconButton loginBackButton = ViewBindings.findChildViewById(rootView, id);
      if (loginBackButton == null) {
        break missingId;
      }

      id = R.id.login_complete_registration_button;
      PrimaryButton completeRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationButton == null) {
        break missingId;
      }

      id = R.id.login_complete_registration_description;
      DsTextView completeRegistrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationDescription == null) {
        break missingId;
      }

      id = R.id.login_complete_registration_title;
      DsTextView completeRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.login_description_guideline;
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.login_footer;
      // The footer is an included layout, so it is found as a plain View and then bound with
      // IncludeLoginFooterBinding.bind.
      View loginFooter = ViewBindings.findChildViewById(rootView, id);
      if (loginFooter == null) {
        break missingId;
      }
      IncludeLoginFooterBinding binding_loginFooter = IncludeLoginFooterBinding.bind(loginFooter);

      id = R.id.login_input_guideline;
      Guideline inputGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inputGuideline == null) {
        break missingId;
      }

      id = R.id.login_title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The cast fails if the root is not a
      // NestedScrollView.
      return new LoginCompleteRegistrationBinding((NestedScrollView) rootView, loginBackButton,
          completeRegistrationButton, completeRegistrationDescription, completeRegistrationTitle,
          descriptionGuideline, binding_loginFooter, inputGuideline, titleGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
