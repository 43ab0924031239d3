/*
 * Binds the sign-in screen's views from an inflated layout whose root is a scroll view, giving
 * callers typed references to the inputs, buttons, logo, title, guideline and a nested footer
 * binding. inflate builds the view tree and then relies on bind, which looks up each required
 * child by id and either builds the holder or throws with the first id it could not find. Every
 * field is final, so a new view tree needs a new bind call.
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
import com.garlevio.dscore.ui.components.LogoView;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.TextButton;
import com.garlevio.dscore.ui.components.TextInput;

public final class LoginSignInBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IncludeLoginFooterBinding footer;

  @NonNull
  public final IconButton loginBack;

  @NonNull
  public final PrimaryButton loginSignInButton;

  @NonNull
  public final TextInput loginSignInEmailOrUsername;

  @NonNull
  public final TextButton loginSignInForgotPassword;

  @NonNull
  public final LogoView loginSignInLogo;

  @NonNull
  public final TextButton loginSignInNewAccount;

  @NonNull
  public final TextInput loginSignInPassword;

  @NonNull
  public final DsTextView loginSignInTitle;

  @NonNull
  public final Guideline loginTitleGuideline;

  private LoginSignInBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeLoginFooterBinding footer, @NonNull IconButton loginBack,
      @NonNull PrimaryButton loginSignInButton, @NonNull TextInput loginSignInEmailOrUsername,
      @NonNull TextButton loginSignInForgotPassword, @NonNull LogoView loginSignInLogo,
      @NonNull TextButton loginSignInNewAccount, @NonNull TextInput loginSignInPassword,
      @NonNull DsTextView loginSignInTitle, @NonNull Guideline loginTitleGuideline) {
    this.rootView = rootView;
    this.footer = footer;
    this.loginBack = loginBack;
    this.loginSignInButton = loginSignInButton;
    this.loginSignInEmailOrUsername = loginSignInEmailOrUsername;
    this.loginSignInForgotPassword = loginSignInForgotPassword;
    this.loginSignInLogo = loginSignInLogo;
    this.loginSignInNewAccount = loginSignInNewAccount;
    this.loginSignInPassword = loginSignInPassword;
    this.loginSignInTitle = loginSignInTitle;
    this.loginTitleGuideline = loginTitleGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params, then attaches by hand;
    // this keeps a single path for both cases. If attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_login_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSignInBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup under way, so when the labeled block is left early it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.footer;
      // Lookups search the descendants of rootView in a fixed order and the first null one ends
      // the search, so later views are never checked and only one missing id is reported.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is an included layout, so its own binding is built from the found view and may
      // itself throw for its own missing children.
      IncludeLoginFooterBinding binding_footer = IncludeLoginFooterBinding.bind(footer);

      id = R.id.login_back;
      IconButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_sign_in_button;
      PrimaryButton loginSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInButton == null) {
        break missingId;
      }

      id = R.id.login_sign_in_email_or_username;
      TextInput loginSignInEmailOrUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInEmailOrUsername == null) {
        break missingId;
      }

      id = R.id.login_sign_in_forgot_password;
      TextButton loginSignInForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_sign_in_logo;
      LogoView loginSignInLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInLogo == null) {
        break missingId;
      }

      id = R.id.login_sign_in_new_account;
      TextButton loginSignInNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInNewAccount == null) {
        break missingId;
      }

      id = R.id.login_sign_in_password;
      TextInput loginSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInPassword == null) {
        break missingId;
      }

      id = R.id.login_sign_in_title;
      DsTextView loginSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInTitle == null) {
        break missingId;
      }

      id = R.id.login_title_guideline;
      Guideline loginTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleGuideline == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded; the cast throws a ClassCastException if
      // rootView is not a NestedScrollView.
      return new LoginSignInBinding((NestedScrollView) rootView, binding_footer, loginBack,
          loginSignInButton, loginSignInEmailOrUsername, loginSignInForgotPassword, loginSignInLogo,
          loginSignInNewAccount, loginSignInPassword, loginSignInTitle, loginTitleGuideline);
    }
    // Turns the numeric id into its full resource name, so a missing title yields a message ending
    // in the title's resource name, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
