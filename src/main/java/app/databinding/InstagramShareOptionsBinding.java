/*
 * Finds the nine views of a share options layout under a ConstraintLayout root and exposes them as
 * final fields. Either inflate overload builds the tree and hands it to bind, which resolves each
 * view by id in a fixed order and throws on the first one absent, naming its id. Field names do
 * not always follow the ids: divider comes from line2, cancelButton from cancel and titleText from
 * title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

public final class InstagramShareOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TwitterCharProgressView charProgress;

  @NonNull
  public final RelativeLayout shareTextContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final PrimaryButton shareAsPostButton;

  @NonNull
  public final EditText shareText;

  @NonNull
  public final DsTextView shareTextToggle;

  @NonNull
  public final PrimaryButton shareToStoriesButton;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private InstagramShareOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TwitterCharProgressView charProgress,
      @NonNull RelativeLayout shareTextContainer, @NonNull View divider,
      @NonNull PrimaryButton shareAsPostButton, @NonNull EditText shareText,
      @NonNull DsTextView shareTextToggle, @NonNull PrimaryButton shareToStoriesButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.charProgress = charProgress;
    this.shareTextContainer = shareTextContainer;
    this.divider = divider;
    this.shareAsPostButton = shareAsPostButton;
    this.shareText = shareText;
    this.shareTextToggle = shareTextToggle;
    this.shareToStoriesButton = shareToStoriesButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to resolve against;
    // use the three-argument form to supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the returned root is the
    // inflated view itself; attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instagram_share_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramShareOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so when a check breaks out of this labelled block,
    // id holds the first view that was missing. For example, a layout without share_text reports
    // that id even if later views such as share_to_stories are also absent.
    missingId: {
      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.instagram_char_progress_view;
      TwitterCharProgressView charProgress = ViewBindings.findChildViewById(rootView, id);
      if (charProgress == null) {
        break missingId;
      }

      id = R.id.instagram_share_text_container;
      RelativeLayout shareTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareTextContainer == null) {
        break missingId;
      }

      id = R.id.line2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.share_as_post;
      PrimaryButton shareAsPostButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPostButton == null) {
        break missingId;
      }

      id = R.id.share_text;
      EditText shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.share_text_toggle;
      DsTextView shareTextToggle = ViewBindings.findChildViewById(rootView, id);
      if (shareTextToggle == null) {
        break missingId;
      }

      id = R.id.share_to_stories;
      PrimaryButton shareToStoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (shareToStoriesButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new InstagramShareOptionsBinding((ConstraintLayout) rootView, cancelButton,
          charProgress, shareTextContainer, divider, shareAsPostButton, shareText,
          shareTextToggle, shareToStoriesButton, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
