/*
 * Wraps an already inflated broadcast attachment layout and exposes its child views as typed,
 * non-null public fields. The static bind method is the only way to build an instance. It looks up
 * each required child by id under the given root, binds the nested author layout and passes every
 * view to the private constructor. The root must itself be a LinearLayout, because it serves both
 * as getRoot() and as contentLayout. All fields are final, so a binding stays tied to the views
 * found at bind time.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.dscore.ui.components.DsTextView;

public final class BroadcastAttachmentBinding implements ViewBinding {
  /**
   * Not a raw view: this is the binding built by PostAuthorBinding.bind on the child found under
   * R.id.author_view.
   */
  @NonNull
  public final PostAuthorBinding authorView;

  @NonNull
  public final DsTextView broadcastExtraInfo;

  @NonNull
  public final View broadcastLine;

  @NonNull
  public final View broadcastLineTwo;

  @NonNull
  public final DsTextView liveStreamBadge;

  @NonNull
  public final MediaView attachmentMedia;

  /**
   * Same object as the root view, because bind casts rootView itself instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DsTextView streamStatus;

  @NonNull
  public final DsTextView broadcastTitle;

  @NonNull
  public final DsButton watchLiveButton;

  @NonNull
  public final LinearLayout scheduledDateLayout;

  @NonNull
  public final DsTextView scheduledDay;

  @NonNull
  public final DsTextView scheduledMonth;

  @NonNull
  public final DsTextView publishDate;

  @NonNull
  public final SocialReactionsView socialReactionsView;

  /**
   * Returned by getRoot(); it is always the same LinearLayout as contentLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BroadcastAttachmentBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull PostAuthorBinding authorView,
                                     @NonNull DsTextView broadcastExtraInfo,
                                     @NonNull View broadcastLine,
                                     @NonNull View broadcastLineTwo,
                                     @NonNull DsTextView liveStreamBadge,
                                     @NonNull MediaView attachmentMedia,
                                     @NonNull LinearLayout contentLayout,
                                     @NonNull DsTextView streamStatus,
                                     @NonNull DsTextView broadcastTitle,
                                     @NonNull DsButton watchLiveButton,
                                     @NonNull LinearLayout scheduledDateLayout,
                                     @NonNull DsTextView scheduledDay,
                                     @NonNull DsTextView scheduledMonth,
                                     @NonNull DsTextView publishDate,
                                     @NonNull SocialReactionsView socialReactionsView) {
    this.rootLayout = rootLayout;
    this.authorView = authorView;
    this.broadcastExtraInfo = broadcastExtraInfo;
    this.broadcastLine = broadcastLine;
    this.broadcastLineTwo = broadcastLineTwo;
    this.liveStreamBadge = liveStreamBadge;
    this.attachmentMedia = attachmentMedia;
    this.contentLayout = contentLayout;
    this.streamStatus = streamStatus;
    this.broadcastTitle = broadcastTitle;
    this.watchLiveButton = watchLiveButton;
    this.scheduledDateLayout = scheduledDateLayout;
    this.scheduledDay = scheduledDay;
    this.scheduledMonth = scheduledMonth;
    this.publishDate = publishDate;
    this.socialReactionsView = socialReactionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Throws NullPointerException naming the first id it cannot find. A root that is not a
   * LinearLayout fails instead with ClassCastException at the cast further down, after the first
   * six lookups succeed.
   */
  @NonNull
  public static BroadcastAttachmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the code after the block can name it. For example, if every view up to the media view is
    // found but broadcast_attachment_stream_status is absent, the break at that check leaves id
    // set to it, and the message reports that resource name.
    missingId: {
      id = R.id.author_view;
      View authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }
      // Any exception thrown inside PostAuthorBinding.bind propagates from here, before the
      // remaining lookups run.
      PostAuthorBinding binding_authorView = PostAuthorBinding.bind(authorView);

      id = R.id.broadcast_attachment_extra_info;
      DsTextView broadcastExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (broadcastExtraInfo == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_line;
      View broadcastLine = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLine == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_line2;
      View broadcastLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLineTwo == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_live_stream_badge;
      DsTextView liveStreamBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamBadge == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_media;
      MediaView attachmentMedia = ViewBindings.findChildViewById(rootView, id);
      if (attachmentMedia == null) {
        break missingId;
      }

      // No lookup happens here: the root is the content layout, so this cast requires rootView to
      // be a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.broadcast_attachment_stream_status;
      DsTextView streamStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamStatus == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_title;
      DsTextView broadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTitle == null) {
        break missingId;
      }

      id = R.id.broadcast_view_watch_live_button;
      DsButton watchLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveButton == null) {
        break missingId;
      }

      id = R.id.livestream_scheduled_date;
      LinearLayout scheduledDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDateLayout == null) {
        break missingId;
      }

      id = R.id.livestream_scheduled_day;
      DsTextView scheduledDay = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDay == null) {
        break missingId;
      }

      id = R.id.livestream_scheduled_month;
      DsTextView scheduledMonth = ViewBindings.findChildViewById(rootView, id);
      if (scheduledMonth == null) {
        break missingId;
      }

      id = R.id.post_publish_date;
      DsTextView publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }

      id = R.id.social_reactions_view;
      SocialReactionsView socialReactionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialReactionsView == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the public field.
      return new BroadcastAttachmentBinding(contentLayout, binding_authorView,
          broadcastExtraInfo, broadcastLine, broadcastLineTwo, liveStreamBadge, attachmentMedia,
          contentLayout, streamStatus, broadcastTitle, watchLiveButton, scheduledDateLayout,
          scheduledDay, scheduledMonth, publishDate, socialReactionsView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
