/*
 * Renders one broadcast as a detail screen. onFinishInflate looks up the child views and the
 * attachment binding. bindBroadcast then fills the sender, date, priority, title, body,
 * call-to-action, documents and attachment from an ArticleBroadcast. Post broadcasts also get the
 * post attachment, reactions, live-stream state and a scheduled date, while other broadcasts with
 * an image get a pinch-to-zoom listener on the media. Attachment, CTA and reaction taps go to the
 * single BroadcastEventListener. About a second after binding, an unviewed broadcast is reported
 * to analytics, and the callback's Boolean is stored back as its viewed flag.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import core.AppConfigAccess;

import app.analytics.AnalyticsDispatcher;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.FullscreenController;
import app.databinding.BroadcastAttachmentBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.analytics.BroadcastViewed;
import com.garlevio.android.voicestorm.broadcast.ArticleBroadcast;
import com.garlevio.android.voicestorm.notification.Notification;
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import account.FcmPrefs;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

import utils.AvatarBinder;
import utils.DateFormatter;
import utils.DimensionUtils;
import utils.ThemeResources;

public class BroadcastDetailView extends LinearLayout
    implements View.OnClickListener, SocialReactionsView.ReactionClickListener {

  /**
   * Each callback receives this BroadcastDetailView rather than the tapped child, so the listener
   * reads whatever it needs from the detail view itself.
   */
  public interface BroadcastEventListener extends PostView.ReactionCallback {
    void onCtaClick(View view);

    void onAttachmentClick(View view);
  }

  /**
   * Bound in onFinishInflate only outside edit mode, and the attachment methods read it without a
   * null check, so they must not be called in the layout editor.
   */
  BroadcastAttachmentBinding attachmentBinding;
  ViewGroup senderContainer;
  ImageView senderImage;
  TextView senderName;
  TextView sentDate;
  ImageView priorityIcon;
  TextView actionCompleteText;
  TextView actionCompleteTextAlt;
  TextView title;
  TextView body;
  Button ctaButton;
  SocialReactionsView socialReactionsView;
  DocumentsView documentsView;
  TextView streamStatus;
  TextView liveStreamBadge;
  LinearLayout scheduledDateLayout;
  TextView scheduledMonth;
  TextView scheduledDay;
  DsButton watchLiveButton;
  /**
   * Optional; while it is null, attachment, CTA and reaction taps are dropped.
   */
  BroadcastEventListener eventListener;

  /**
   * Set by setBroadcast and read by scheduleViewReport, the delayed report and acknowledge, so it
   * must be set before any of them runs.
   */
  ArticleBroadcast broadcast;

  public BroadcastDetailView(Context _context) {
    super(_context);
  }

  public BroadcastDetailView(Context _context, AttributeSet _attrs) {
    super(_context, _attrs);
  }

  public BroadcastDetailView(Context _context, AttributeSet _attrs, int _defStyle) {
    super(_context, _attrs, _defStyle);
  }

  /**
   * Sends a BroadcastViewed event for the broadcast id, and the event's callback hands a Boolean
   * to acknowledge.
   */
  private void reportViewed() {
    AnalyticsDispatcher.INSTANCE.track(
        new BroadcastViewed(
            broadcast.getBroadcastInfo().id,
            given0 -> acknowledge((Boolean) given0)));
  }

  /**
   * Returns Void so it can serve as the callback's result. A false value leaves the broadcast
   * unviewed, so a later scheduleViewReport call reports it again.
   */
  private Void acknowledge(Boolean given0) {
    broadcast.setViewed(given0);
    return null;
  }

  /**
   * Shows the first divider only when there is no media content, no reactions and a non-null
   * title. Otherwise the divider is hidden: INVISIBLE, keeping its space, when there are
   * reactions, and GONE when there are none. Example: media without content, hasReactions false
   * and title "Q3 update" give VISIBLE.
   */
  public static void setBroadcastAttachmentLine1(
      BroadcastAttachmentBinding _broadcastAttachmentBinding, boolean _hasReactions) {
    MediaInfo mediaInfo =
        _broadcastAttachmentBinding.attachmentMedia.getMediaInfo();
    CharSequence broadcastTitle = _broadcastAttachmentBinding.broadcastTitle.getText();
    if ((mediaInfo != null && mediaInfo.hasContent()) || _hasReactions || broadcastTitle == null) {
      if (!_hasReactions) {
        _broadcastAttachmentBinding.broadcastLine.setVisibility(View.GONE);
      } else {
        _broadcastAttachmentBinding.broadcastLine.setVisibility(View.INVISIBLE);
      }

    } else {
      _broadcastAttachmentBinding.broadcastLine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same condition as setBroadcastAttachmentLine1, for the second line, which is always GONE
   * rather than INVISIBLE.
   */
  public static void setBroadcastAttachmentLine2(
      BroadcastAttachmentBinding _broadcastAttachmentBinding, boolean _hasReactions) {
    MediaInfo mediaInfo =
        _broadcastAttachmentBinding.attachmentMedia.getMediaInfo();
    CharSequence broadcastTitle = _broadcastAttachmentBinding.broadcastTitle.getText();

    if ((mediaInfo != null && mediaInfo.hasContent()) || _hasReactions || broadcastTitle == null) {
      _broadcastAttachmentBinding.broadcastLineTwo.setVisibility(View.GONE);
    } else {
      _broadcastAttachmentBinding.broadcastLineTwo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The label is taken from the notification_priority string array, indexed by the enum ordinal,
   * so that array needs one entry per constant in declaration order. Normal is then hidden again.
   * Low gets black text and every other constant white, each with the drawable named bg_priority_
   * plus the lowercased constant; for example, Low looks up bg_priority_low.
   */
  public static void setPriority(
      @NonNull TextView _view, DsApiEnums.UserNotificationPriorityEnum _priority) {
    // Made visible first so that a view hidden earlier for Normal shows again for other
    // priorities.
    _view.setVisibility(View.VISIBLE);
    _view.setText(
        _view.getContext().getResources().getStringArray(R.array.notification_priority)[
            _priority.ordinal()]);

    switch (_priority) {
      case Normal -> _view.setVisibility(View.GONE);
      case Low -> {
        _view.setTextColor(ContextCompat.getColor(_view.getContext(), R.color.black));
        _view.setBackgroundResource(
            DimensionUtils.getResourceId(_view.getContext(),
                "bg_priority_" + _priority.toString().toLowerCase(), "drawable"));
      }
      default -> {
        _view.setTextColor(ContextCompat.getColor(_view.getContext(), R.color.white));
        _view.setBackgroundResource(
            DimensionUtils.getResourceId(_view.getContext(),
                "bg_priority_" + _priority.toString().toLowerCase(), "drawable"));
      }
    }
  }

  /**
   * Returns early when the layout has no month or day view. The formatted start date is split on
   * spaces: the first token goes to the month and the second to the day, so the formatter's output
   * needs at least one space. scheduledDateLayout is read without a check, so it must exist
   * whenever the month and day views do.
   */
  private void setScheduledDate(DsApiPost _post) {
    if (scheduledMonth == null || scheduledDay == null) {
      return;
    }
    if (_post == null || _post.eventStartDate == null) {
      scheduledDateLayout.setVisibility(View.GONE);
    } else {
      String[] datePart = DateFormatter.ScheduledDateFormatter.formatScheduled(_post.eventStartDate).split(" ");
      ThemeResources.setTextSafely(scheduledMonth, datePart[0]);
      scheduledMonth.setTextColor(VoiceStormApp.instance.getPrimaryColor());
      ThemeResources.setTextSafely(scheduledDay, datePart[1]);
      scheduledDateLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Re-raises the reaction with this view as the source, so the listener sees the detail view
   * rather than the SocialReactionsView.
   */
  @Override
  public void onReactionSelected(
      SocialReactionsView _view, DsApiEnums.ProviderReactionTypeEnum _reactionType) {
    if (eventListener != null) {
      eventListener.onReactionClick(this, _reactionType);
    }
  }

  /**
   * setBroadcast runs first because scheduleViewReport reads the field. _mediaInfo must be
   * non-null, since setAttachmentView calls hasContent on it, and the sent date must be non-null,
   * since getTime is called on it.
   */
  public void bindBroadcast(ArticleBroadcast _broadcast, MediaInfo _mediaInfo) {
    setBroadcast(_broadcast);
    setAttachmentView(_mediaInfo, _broadcast.getAttachmentTitle(), _broadcast.getAttachmentExtraInfo(), _broadcast);
    setSenderInfo(_broadcast.getSender());
    setSentDate(_broadcast.getBroadcastInfo().sentDate.getTime());
    setBroadcastPriority(_broadcast.getBroadcastInfo().getPriority());
    setBroadcastTitle(_broadcast.getTitle());
    setBroadcastDescription(_broadcast.getDescription());
    setCallToActionButton(_broadcast);
    setDocumentsView(_broadcast.getBroadcastInfo().documents);
    // Post broadcasts rebind the attachment as a post, which recomputes the divider lines with the
    // provider's reaction flag.
    if (_broadcast instanceof ArticleBroadcast.PostArticleBroadcast postBroadcast) {
      setPostAttachmentView(postBroadcast);
      setReactions(postBroadcast.getPost());
      setLiveStreamState(postBroadcast.getPost());
      setScheduledDate(postBroadcast.getPost());

      // Clears the sent-date label set above, leaving the attachment's publish date as the date
      // shown for posts.
      setSentDate((Long) null);
    } else if (_mediaInfo.imageInfo != null) {
      openImageFullscreen(_mediaInfo.imageInfo);
      setReactions(null);
    }

    scheduleViewReport();
  }

  /**
   * Schedules the analytics report one second later on this view, only for a broadcast not yet
   * viewed that has broadcast info.
   */
  public void scheduleViewReport() {
    if (!broadcast.isViewed()) {
      if (broadcast.getBroadcastInfo() != null) {
        this.postDelayed(() -> reportViewed(), 1000);
      }
    }
  }

  private void openSenderProfile(DsApiUserOverview userInfo, View view) {
    ActivityNavigator.openProfile(getContext(), userInfo.userId);
  }

  /**
   * Taps from the attachment root, preview, image or web-video ids go to onAttachmentClick. A tap
   * on the web-video view while the media is a video is not forwarded.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.broadcast_attachment_view_root:
      case R.id.broadcast_attachment_preview:
      case R.id.view_media_image:
      case R.id.view_media_web_video:
        if (view.getId() != R.id.view_media_web_video
            || !attachmentBinding.attachmentMedia.getMediaInfo().isVideo()) {
          if (eventListener != null) {
            eventListener.onAttachmentClick(this);
          }
        }
        break;

      // The button stays disabled during the listener call and is re-enabled afterwards only when
      // a listener exists. With no listener it remains disabled until setCtaEnabled(true).
      case R.id.broadcast_cta:
        ctaButton.setEnabled(false);
        if (eventListener != null) {
          eventListener.onCtaClick(this);
          ctaButton.setEnabled(true);
        }
        break;
    }
  }

  /**
   * Caches the child views by id. findViewById yields null for ids missing from the layout, and
   * the scheduled month and day, live-stream badge, watch-live button and reactions view are
   * checked for null later.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    senderContainer = findViewById(R.id.broadcast_sender);
    senderImage = findViewById(R.id.broadcast_sender_image);
    senderName = findViewById(R.id.broadcast_sender_name);
    sentDate = findViewById(R.id.broadcast_sent_date);
    priorityIcon = findViewById(R.id.broadcast_priority_icon);
    actionCompleteText =
        findViewById(R.id.broadcast_action_complete_text);
    actionCompleteTextAlt =
        findViewById(R.id.broadcast_action_complete_text_alt);
    streamStatus = findViewById(R.id.broadcast_attachment_stream_status);
    liveStreamBadge = findViewById(R.id.broadcast_attachment_live_stream_badge);
    scheduledDateLayout = findViewById(R.id.livestream_scheduled_date);
    scheduledDay = findViewById(R.id.livestream_scheduled_day);
    scheduledMonth = findViewById(R.id.livestream_scheduled_month);
    watchLiveButton = findViewById(R.id.broadcast_view_watch_live_button);
    title = findViewById(R.id.broadcast_title);
    body = findViewById(R.id.broadcast_body);
    ctaButton = findViewById(R.id.broadcast_cta);
    documentsView = findViewById(R.id.documents_view);
    socialReactionsView = findViewById(R.id.social_reactions_view);
    if (!isInEditMode()) {
      attachmentBinding = BroadcastAttachmentBinding.bind(findViewById(R.id.broadcast_attachment_view_root));
    }
  }

  /**
   * The attachment block is shown when there is media content or a non-empty title or channel
   * title, and hidden otherwise. When shown, the tag lets click handlers recover the broadcast
   * from contentLayout, clicks on both contentLayout and the media reach onClick, and both
   * dividers are evaluated as if there were no reactions. Example: media without content and the
   * title "Report" show the block with both lines VISIBLE.
   */
  public void setAttachmentView(
      MediaInfo _mediaInfo,
      CharSequence _title,
      CharSequence _channelTitle,
      Object _tag) {
    if (_mediaInfo.hasContent()
        || !TextUtils.isEmpty(_title)
        || !TextUtils.isEmpty(_channelTitle)) {
      attachmentBinding.getRoot().setVisibility(View.VISIBLE);
      this.attachmentBinding.attachmentMedia.setMediaInfo(_mediaInfo);
      ThemeResources.setTextSafely(attachmentBinding.broadcastExtraInfo, _channelTitle);
      ThemeResources.setTextSafely(attachmentBinding.broadcastTitle, _title);
      this.attachmentBinding.contentLayout.setTag(_tag);
      this.attachmentBinding.contentLayout.setOnClickListener(this);
      this.attachmentBinding.attachmentMedia.setOnClickListener(this);
      setBroadcastAttachmentLine1(this.attachmentBinding, false);
      setBroadcastAttachmentLine2(this.attachmentBinding, false);
    } else {
      attachmentBinding.getRoot().setVisibility(View.GONE);
    }
  }

  public void setBroadcast(ArticleBroadcast _broadcast) {
    broadcast = _broadcast;
  }

  public void setBroadcastDescription(CharSequence broadcastDescription) {
    ThemeResources.setTextSafely(body, broadcastDescription);
  }

  /**
   * When the priority lookup yields no drawable, the icon is hidden and takes no space.
   */
  public void setBroadcastPriority(
      DsApiEnums.UserNotificationPriorityEnum _userNotificationPriorityEnum) {

    Drawable icon = DimensionUtils.getPriorityDrawable(getContext(), _userNotificationPriorityEnum);
    priorityIcon.setImageDrawable(icon);
    priorityIcon.setVisibility(icon != null ? VISIBLE : GONE);
  }

  public void setBroadcastTitle(CharSequence broadcastTitle) {
    ThemeResources.setTextSafely(this.title, broadcastTitle);
  }

  /**
   * For a survey broadcast, the CTA is hidden and the alternate completed text is shown when the
   * survey is Finished, or when the user has completed it and it is not editable afterwards.
   * Because && binds tighter than ||, Finished alone is enough. Otherwise the button shows only if
   * its text is non-empty, and a broadcast that requires acknowledgement gets a tooltip when
   * FcmPrefs allows it.
   */
  public void setCallToActionButton(ArticleBroadcast _broadcast) {
    ctaButton.setTag(_broadcast);
    ThemeResources.setTextSafely(ctaButton, _broadcast.getCallToActionText());

    ctaButton.setOnClickListener(this);
    ThemeResources.setTextSafely(actionCompleteText, _broadcast.getActionCompleteText());
    if ((_broadcast instanceof ArticleBroadcast.SurveyBroadcast surveyBroadcast
        && (surveyBroadcast.getSurvey().getStatus() == DsApiEnums.SurveyStatusEnum.Finished
        || surveyBroadcast.getSurvey().userCompleteDate != null
        && !surveyBroadcast.getSurvey().settings.isEditableAfterComplete))) {
      ThemeResources.setTextSafely(actionCompleteTextAlt, surveyBroadcast.getCompletedText());
      ctaButton.setVisibility(View.GONE);
    } else {
      if (!TextUtils.isEmpty(ctaButton.getText())) {
        ctaButton.setVisibility(View.VISIBLE);
        if (FcmPrefs.shouldShowTooltip(getContext(), "tooltip_id_broadcast_acknowledge")
            && _broadcast.requiresAcknowledgement()) {
          final SimpleTooltip toolTip =
              new SimpleTooltip.Builder(getContext())
                  .anchorView(ctaButton)
                  .contentView(R.layout.tooltip_layout, R.id.tooltip_text)
                  .text(R.string.tool_tip_broadcast_acknowledge)
                  .gravity(Gravity.TOP)
                  .animated(false)
                  .transparentOverlay(true)
                  .dismissOnOutsideTouch(false)
                  .build();

          toolTip.show();
          // The tooltip does not close on outside touches, so this delayed call, posted on the
          // button, dismisses it three seconds later.
          ctaButton.postDelayed(() -> dismissTooltip(toolTip), 3000);
        }
      } else {
        ctaButton.setVisibility(View.GONE);
      }
    }
  }

  public void setCtaEnabled(boolean isEnabled) {
    ctaButton.setEnabled(isEnabled);
  }

  public void setDocumentEventListener(DocumentsView.DocumentEventListener listener) {
    documentsView.setEventListener(listener);
  }

  public void setDocumentsView(List<DsApiDocumentInfo> _documents) {
    documentsView.setDocuments(_documents);
  }

  public void setEventListener(BroadcastEventListener _eventListener) {
    eventListener = _eventListener;
  }

  /**
   * Titles, status and badge color all come from DiscussionPermissions for the post. _post must be
   * non-null when the watch-live button exists, because its live-stream state is read there, and
   * the button shows only while that state is Running.
   */
  public void setLiveStreamState(DsApiPost _post) {
    ThemeResources.setTextSafely(streamStatus, DiscussionPermissions.getLiveStreamTitle(getContext(), _post));
    ThemeResources.setTextSafely(liveStreamBadge, DiscussionPermissions.getLiveStreamStatus(getContext(), _post));
    if (liveStreamBadge != null) {
      liveStreamBadge.setBackgroundColor(DiscussionPermissions.getLiveStreamColor(getContext(), _post));
    }

    ThemeResources.setTextSafely(watchLiveButton, getContext().getString(R.string.watch_live_button));

    if (watchLiveButton != null) {
      watchLiveButton.setVisibility(
          _post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running
              ? View.VISIBLE
              : View.GONE);
    }
  }

  /**
   * A null broadcast hides the attachment block. Otherwise the dividers are recomputed with
   * hasReactions true for a social provider, so a social post's line one becomes INVISIBLE and
   * line two GONE. The post's publishDate must be non-null.
   */
  public void setPostAttachmentView(ArticleBroadcast.PostArticleBroadcast _postBroadcast) {
    if (_postBroadcast == null) {
      attachmentBinding.getRoot().setVisibility(View.GONE);
      return;
    } else {
      attachmentBinding.getRoot().setVisibility(View.VISIBLE);
    }
    boolean hasReactions = DiscussionPermissions.isSocialProvider(_postBroadcast.getPost().provider);
    setBroadcastAttachmentLine1(attachmentBinding, hasReactions);
    setBroadcastAttachmentLine2(attachmentBinding, hasReactions);

    ((AuthorView) attachmentBinding.getRoot().findViewById(R.id.author_view))
        .bind(_postBroadcast.getPost());
    // A fullscreen request opens this media fullscreen under the post id and returns true. Exiting
    // fullscreen finishes the fullscreen web view.
    this.attachmentBinding.attachmentMedia.setFullScreenListener(
        new FullscreenController.FullScreenListener() {
          @Override
          public void onExitFullScreen(View _videoView) {
            FullscreenWebViewActivity.finishFullscreenWebView();
          }

          @Override
          public boolean onFullscreenRequested(View _videoView) {
            MediaView.openFullscreen(
                BroadcastDetailView.this.getContext(),
                attachmentBinding.attachmentMedia,
                _videoView,
                _postBroadcast.getPost().postId);
            return true;
          }
        });
    attachmentBinding.publishDate.setText(DateFormatter.formatTimestamp(getContext(),
        _postBroadcast.getPost().publishDate.getTime()));
  }

  /**
   * Registers this view as the reaction listener on every bind; does nothing when the layout has
   * no reactions view.
   */
  public void setReactions(DsApiPost post) {
    if (socialReactionsView != null) {
      socialReactionsView.bind(post);
      socialReactionsView.setOnClickReactionListener(this);
    }
  }

  /**
   * A null timestamp hides the label, as bindBroadcast does for posts. Any other value is treated
   * as epoch milliseconds, formatted and shown.
   */
  public void setSentDate(Long _sentTimestamp) {
    if (_sentTimestamp == null) {
      this.sentDate.setVisibility(View.GONE);
    } else {
      this.sentDate.setText(DateFormatter.formatTimestamp(getContext(), _sentTimestamp));
      this.sentDate.setVisibility(View.VISIBLE);
    }
  }

  public void openImageFullscreen(DsApiImageInfo image) {
    PinchToZoomActivity.attachTouchListener(
        attachmentBinding.attachmentMedia, image.url);
  }

  /**
   * System senders get the system avatar and the configured translated name, and no click listener
   * is set here. Any other sender must be non-null because isActive is read: an inactive sender's
   * name is disabled, and a tap on the sender row opens their profile.
   */
  public void setSenderInfo(@Nullable DsApiUserOverview userInfo) {
    if (Notification.isSystemSender(userInfo)) {
      AvatarBinder.bindSystemAvatar(this.senderImage);
      this.senderName.setText(AppConfigAccess.getInstance().getSystemSender().translatedName);
    } else {
      AvatarBinder.bindAvatar(this.senderImage, userInfo);
      this.senderName.setEnabled(userInfo.isActive);
      this.senderName.setText(DsApiUtilities.getDisplayName(this.getContext(), userInfo));
      senderContainer.setOnClickListener(v -> openSenderProfile(userInfo, v));
    }
  }

  private static void dismissTooltip(SimpleTooltip _tooltip) {
    _tooltip.dismiss();
  }
}
