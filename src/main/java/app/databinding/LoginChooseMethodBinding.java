/*
 * Binds the layout for choosing a login method, whose root is a NestedScrollView. inflate never
 * lets the inflater attach the view. It adds the view to the parent itself when attachToParent is
 * set, then calls bind. bind looks up the footer include first and binds it through
 * IncludeLoginFooterBinding, then finds the seven other views by id in a fixed order. A missing
 * view stops the chain and raises a NullPointerException carrying that view's resource name.
 * Otherwise all references go into final fields.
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
import com.garlevio.dscore.ui.components.SecondaryButton;
import com.garlevio.dscore.ui.components.TextButton;

public final class LoginChooseMethodBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IncludeLoginFooterBinding footer;

  @NonNull
  public final IconButton backButton;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final DsTextView title;

  @NonNull
  public final TextButton createAccountLink;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final SecondaryButton secondaryButton;

  /**
   * A ConstraintLayout Guideline, found by id like the other views; it has no content of its own.
   */
  @NonNull
  public final Guideline titleGuideline;

  private LoginChooseMethodBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeLoginFooterBinding footer, @NonNull IconButton backButton,
      @NonNull LogoView logo, @NonNull DsTextView title, @NonNull TextButton createAccountLink,
      @NonNull PrimaryButton primaryButton, @NonNull SecondaryButton secondaryButton,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.footer = footer;
    this.backButton = backButton;
    this.logo = logo;
    this.title = title;
    this.createAccountLink = createAccountLink;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginChooseMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment ensures that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_login_choose_method, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginChooseMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips construction and reaches the error path, with id
    // naming the view that failed.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested footer binding is created straight after the footer lookup, before the
      // remaining views are checked.
      IncludeLoginFooterBinding binding_footer = IncludeLoginFooterBinding.bind(footer);

      id = R.id.login_back;
      IconButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.login_choose_method_logo;
      LogoView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.login_choose_method_title;
      DsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.login_create_account_link;
      TextButton createAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLink == null) {
        break missingId;
      }

      id = R.id.login_primary_button;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.login_secondary_button;
      SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.login_title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Casting requires the root to be a NestedScrollView; any other type throws a
      // ClassCastException.
      return new LoginChooseMethodBinding((NestedScrollView) rootView, binding_footer, backButton,
          logo, title, createAccountLink, primaryButton, secondaryButton, titleGuideline);
    }
    // Example: if R.id.login_secondary_button is missing, id holds that value at the break, and
    // the message names it. The views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
