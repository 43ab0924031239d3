/*
 * Gives typed access to the login page that finds a community: a back button, title, description,
 * text input, hint, continue button and a scan link, all inside a NestedScrollView root. inflate
 * builds the view tree and hands it to bind, which looks up each view by id and throws if any is
 * absent. Only bind calls the private constructor, so a binding exists only when all seven views
 * were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.TextInput;

/**
 * View binding for fragment_login_find_community, the page shared by finding a community by code
 * and by email.
 */
public final class LoginFindCommunityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IconButton toolbar;

  @NonNull
  public final DsTextView title;

  @NonNull
  public final DsTextView description;

  @NonNull
  public final TextInput input;

  @NonNull
  public final DsTextView hintView;

  @NonNull
  public final PrimaryButton continueButton;

  /** Scans a QR code instead, on the page that finds a community by code. */
  @NonNull
  public final DsTextView scanButton;

  private LoginFindCommunityBinding(@NonNull NestedScrollView rootView, @NonNull IconButton toolbar,
      @NonNull DsTextView title, @NonNull DsTextView description, @NonNull TextInput input,
      @NonNull DsTextView hintView, @NonNull PrimaryButton continueButton,
      @NonNull DsTextView scanButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.description = description;
    this.input = input;
    this.hintView = hintView;
    this.continueButton = continueButton;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFindCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means bind receives the inflated root,
    // not the parent. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_login_find_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFindCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a view is null, the break leaves the
    // block with id naming that view. The views are checked in order, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.login_find_back;
      IconButton toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.login_find_title;
      DsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.login_find_description;
      DsTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.login_find_input;
      TextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.login_find_hint;
      DsTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.login_find_continue;
      PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.login_find_scan;
      DsTextView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }
      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new LoginFindCommunityBinding((NestedScrollView) rootView, toolbar, title, description,
          input, hintView, continueButton, scanButton);
    }
    // getResourceName gives the id's resource name, so the message names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
