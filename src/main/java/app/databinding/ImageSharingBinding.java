/*
 * Finds the eight child views of the image_sharing_template layout once and keeps them in final
 * fields. Share-preview code can then fill in the title, body, image and user details without
 * repeated lookups. Callers either inflate through one of the inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which fails at once if any expected view is
 * absent. The root must be a FrameLayout, because bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public final class ImageSharingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  private final FrameLayout rootView;

  public final DsTextView postBody;

  public final AppCompatImageView postImage;

  public final DsTextView postTitle;

  public final FrameLayout progressBarContainer;

  public final ConstraintLayout shareContent;

  public final DsTextView shareText;

  public final ImageView userImage;

  public final DsTextView userUsername;

  private ImageSharingBinding(FrameLayout rootView, DsTextView postBody,
      AppCompatImageView postImage, DsTextView postTitle,
      FrameLayout progressBarContainer, ConstraintLayout shareContent,
      DsTextView shareText, ImageView userImage,
      DsTextView userUsername) {
    this.rootView = rootView;
    this.postBody = postBody;
    this.postImage = postImage;
    this.postTitle = postTitle;
    this.progressBarContainer = progressBarContainer;
    this.shareContent = shareContent;
    this.shareText = shareText;
    this.userImage = userImage;
    this.userUsername = userUsername;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  public static ImageSharingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so its layout params are applied, but attach is always false
   * and the root is added by hand. If attachToParent is true and parent is null, the addView call
   * throws a NullPointerException.
   */
  public static ImageSharingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_sharing_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first one that is missing. Each break
   * leaves the labelled block and falls through to the shared error path below.
   */
  public static ImageSharingBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. For example, if post_title is absent, id still equals
      // R.id.post_title when the block exits, so the error message names that view.
      id = R.id.post_body;
      DsTextView postBody = ViewBindings.findChildViewById(rootView, R.id.post_body);
      if (postBody == null) {
        break missingId;
      }

      id = R.id.post_image;
      AppCompatImageView postImage = ViewBindings.findChildViewById(rootView, R.id.post_image);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_title;
      DsTextView postTitle = ViewBindings.findChildViewById(rootView, R.id.post_title);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.share_content;
      ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, R.id.share_content);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_text;
      DsTextView shareText = ViewBindings.findChildViewById(rootView, R.id.share_text);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, R.id.user_image);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_username;
      DsTextView userUsername = ViewBindings.findChildViewById(rootView, R.id.user_username);
      if (userUsername == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ImageSharingBinding((FrameLayout) rootView, postBody, postImage, postTitle,
          progressBarContainer, shareContent, shareText, userImage, userUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
