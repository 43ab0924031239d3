/*
 * Binds the login activity layout. inflate builds the view tree, and bind resolves six child views
 * by id into final fields, wrapping the footer include in an IncludeLoginFooterBinding. bind
 * checks the ids in a fixed order inside a labeled block. The first missing view breaks out, its
 * resource name is looked up, and a NullPointerException naming it is thrown, so a binding is
 * constructed only when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.MultiDotLoadingView;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final IncludeLoginFooterBinding footer;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MultiDotLoadingView loadingIndicator;

  private LoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull IncludeLoginFooterBinding footer, @NonNull ConstraintLayout loadingContainer,
      @NonNull TextView messageText, @NonNull MultiDotLoadingView loadingIndicator) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.footer = footer;
    this.loadingContainer = loadingContainer;
    this.messageText = messageText;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches the view, so bind always receives the layout's own root rather
    // than the parent. When attachToRoot is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still holding the lookup that failed, and the code falls
    // through to the error path below.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_login_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is bound as a nested binding before the remaining lookups run.
      IncludeLoginFooterBinding binding_footer = IncludeLoginFooterBinding.bind(footer);

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.multi_dot_loading;
      MultiDotLoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other view type throws a
      // ClassCastException.
      return new LoginActivityBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_footer, loadingContainer, messageText, loadingIndicator);
    }
    // Example: if R.id.message is absent, the break happens with id equal to R.id.message, and
    // getResourceName turns that int into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
