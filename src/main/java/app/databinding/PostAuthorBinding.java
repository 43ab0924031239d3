/*
 * Binds the author header of a post, whose root is a custom AuthorView holding the author name, a
 * provider icon, an author image and the containers around them. Only bind is offered: it takes an
 * already inflated root, looks up each child by id inside a labeled block and builds the binding
 * once all are found. A missing id breaks out of the block and is reported by resource name in a
 * NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.dscore.ui.components.DsTextView;

public final class PostAuthorBinding implements ViewBinding {
  @NonNull
  private final AuthorView rootView;

  @NonNull
  public final ImageView channelProviderIcon;

  @NonNull
  public final LinearLayout channelProviderIconContainer;

  @NonNull
  public final DsTextView postAuthorName;

  @NonNull
  public final LinearLayout postAuthorNameContainer;

  @NonNull
  public final DsTextView postAuthorTwitterDisplay;

  /**
   * Same object as rootView: bind passes the root in for both, so authorView and getRoot() return
   * one instance.
   */
  @NonNull
  public final AuthorView authorView;

  @NonNull
  public final ImageView postProviderAuthorImage;

  @NonNull
  public final DsTextView postTwitterHandler;

  private PostAuthorBinding(@NonNull AuthorView rootView,
      @NonNull ImageView channelProviderIcon,
      @NonNull LinearLayout channelProviderIconContainer, @NonNull DsTextView postAuthorName,
      @NonNull LinearLayout postAuthorNameContainer, @NonNull DsTextView postAuthorTwitterDisplay,
      @NonNull AuthorView authorView, @NonNull ImageView postProviderAuthorImage,
      @NonNull DsTextView postTwitterHandler) {
    this.rootView = rootView;
    this.channelProviderIcon = channelProviderIcon;
    this.channelProviderIconContainer = channelProviderIconContainer;
    this.postAuthorName = postAuthorName;
    this.postAuthorNameContainer = postAuthorNameContainer;
    this.postAuthorTwitterDisplay = postAuthorTwitterDisplay;
    this.authorView = authorView;
    this.postProviderAuthorImage = postProviderAuthorImage;
    this.postTwitterHandler = postTwitterHandler;
  }

  @Override
  @NonNull
  public AuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first miss ends them, so a layout lacking several ids
    // reports only the earliest, for example channel_provider_icon before post_author_name.
    missingId: {
      id = R.id.channel_provider_icon;;
      // findChildViewById searches the root's descendants for the id and returns null when it is
      // absent.
      ImageView channelProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelProviderIcon == null) {
        break missingId;
      }

      id = R.id.channel_provider_icon_container;;
      LinearLayout channelProviderIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelProviderIconContainer == null) {
        break missingId;
      }

      id = R.id.post_author_name;;
      DsTextView postAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorName == null) {
        break missingId;
      }

      id = R.id.post_author_name_container;;
      LinearLayout postAuthorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorNameContainer == null) {
        break missingId;
      }

      id = R.id.post_author_twitter_display;;
      DsTextView postAuthorTwitterDisplay = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorTwitterDisplay == null) {
        break missingId;
      }

      // The root is the AuthorView itself, so no id lookup is needed. The cast runs before the
      // last two lookups, and a root of another type throws ClassCastException here.
      AuthorView authorView = (AuthorView) rootView;

      id = R.id.post_provider_author_image;;
      ImageView postProviderAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (postProviderAuthorImage == null) {
        break missingId;
      }

      id = R.id.post_twitter_handler;;
      DsTextView postTwitterHandler = ViewBindings.findChildViewById(rootView, id);
      if (postTwitterHandler == null) {
        break missingId;
      }

      return new PostAuthorBinding((AuthorView) rootView, channelProviderIcon,
          channelProviderIconContainer, postAuthorName, postAuthorNameContainer,
          postAuthorTwitterDisplay, authorView, postProviderAuthorImage, postTwitterHandler);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
