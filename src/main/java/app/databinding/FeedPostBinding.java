/*
 * Gathers the views of a feed post layout into one abstract binding base. A subclass finds the
 * header, media, poll, link, reactions and footer views and passes them all to the constructor.
 * The constructor stores each one in a public final field, so callers reach any part of the post
 * without looking it up again. Three of the fields hold bindings of nested layouts rather than
 * views, so the children of those layouts are reached through those objects. Beyond these
 * references, the only state is what the ViewDataBinding superclass keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FeedPostBinding extends ViewDataBinding {
  public final ImageButton menuButton;

  public final DocumentsView documentsView;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public final View divider;

  public final FrameLayout mediaContainer;

  public final DsTextView bodyText;

  public final LinearLayout actionsContainer;

  public final DsTextView secondaryText;

  public final DsTextView titleText;

  public final LinearLayout headerContainer;

  public final ImageButton optionsButton;

  /**
   * Holds the binding of a nested layout, not a view; the child views of that layout are reached
   * through this object's own fields.
   */
  public final NoteViewBinding header;

  public final FrameLayout progressContainer;

  public final DsTextView dateText;

  public final DsTextView commentCountText;

  public final LinearLayout reactionsContainer;

  public final DsTextView likeCountText;

  public final CreatorView creatorView;

  public final LinearLayout pollContainer;

  /**
   * Holds a nested binding, like header, even though it sits among the poll fields.
   */
  public final DiscussionHeaderBinding pollBinding;

  public final ImageQuickPollView imageQuickPollView;

  public final LinearLayout linkContainer;

  public final ImageButton shareButton;

  public final LinearLayout tagsContainer;

  public final RelativeLayout mediaLayout;

  public final MediaView mediaView;

  public final LinkButton linkButton;

  public final LinearLayout attachmentContainer;

  public final ImageView avatarImage;

  public final DsTextView nameText;

  public final DsTextView subtitleText;

  public final QuickPollView quickPollView;

  /**
   * Holds a nested binding for the poll options; the vote, percent and end texts that follow are
   * direct views of this layout.
   */
  public final PollOptionsBinding pollOptions;

  public final DsTextView votesText;

  public final DsTextView percentText;

  public final DsTextView endsText;

  public final DsTextView statusText;

  public final LinearLayout footerContainer;

  public final PostView postView;

  public final DsTextView errorText;

  public final TranslateView translateView;

  public final DsButton followButton;

  public final SocialReactionsView reactionsView;

  /**
   * The arguments come in the same order as the fields above and are stored unchanged. Many
   * arguments share a type such as DsTextView or LinearLayout, so a subclass that passes them out
   * of order would swap references with no compile error.
   */
  protected FeedPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton menuButton, DocumentsView documentsView, View divider,
      FrameLayout mediaContainer, DsTextView bodyText, LinearLayout actionsContainer,
      DsTextView secondaryText, DsTextView titleText, LinearLayout headerContainer,
      ImageButton optionsButton, NoteViewBinding header, FrameLayout progressContainer,
      DsTextView dateText, DsTextView commentCountText, LinearLayout reactionsContainer,
      DsTextView likeCountText, CreatorView creatorView, LinearLayout pollContainer,
      DiscussionHeaderBinding pollBinding, ImageQuickPollView imageQuickPollView,
      LinearLayout linkContainer, ImageButton shareButton, LinearLayout tagsContainer,
      RelativeLayout mediaLayout, MediaView mediaView, LinkButton linkButton,
      LinearLayout attachmentContainer, ImageView avatarImage, DsTextView nameText,
      DsTextView subtitleText, QuickPollView quickPollView, PollOptionsBinding pollOptions,
      DsTextView votesText, DsTextView percentText, DsTextView endsText, DsTextView statusText,
      LinearLayout footerContainer, PostView postView, DsTextView errorText,
      TranslateView translateView, DsButton followButton, SocialReactionsView reactionsView) {
    // The superclass must receive the binding component, the root and the count of observable
    // local fields before any field is set; that count sizes the observed slots a subclass can
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.documentsView = documentsView;
    this.divider = divider;
    this.mediaContainer = mediaContainer;
    this.bodyText = bodyText;
    this.actionsContainer = actionsContainer;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.optionsButton = optionsButton;
    this.header = header;
    this.progressContainer = progressContainer;
    this.dateText = dateText;
    this.commentCountText = commentCountText;
    this.reactionsContainer = reactionsContainer;
    this.likeCountText = likeCountText;
    this.creatorView = creatorView;
    this.pollContainer = pollContainer;
    this.pollBinding = pollBinding;
    this.imageQuickPollView = imageQuickPollView;
    this.linkContainer = linkContainer;
    this.shareButton = shareButton;
    this.tagsContainer = tagsContainer;
    this.mediaLayout = mediaLayout;
    this.mediaView = mediaView;
    this.linkButton = linkButton;
    this.attachmentContainer = attachmentContainer;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.quickPollView = quickPollView;
    this.pollOptions = pollOptions;
    this.votesText = votesText;
    this.percentText = percentText;
    this.endsText = endsText;
    this.statusText = statusText;
    this.footerContainer = footerContainer;
    this.postView = postView;
    this.errorText = errorText;
    this.translateView = translateView;
    this.followButton = followButton;
    this.reactionsView = reactionsView;
  }
}
