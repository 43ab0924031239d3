/*
 * Shows one broadcast to its recipient and lets them act on it. load reads the broadcast id from
 * the intent and fetches the broadcast inside one ApiRequestTask, along with its first survey and
 * its attached post when it has them. Its onSuccess then builds the matching ArticleBroadcast
 * variant, stores it in the field broadcast and binds it to the detail view. The click handlers
 * branch on that field. A survey broadcast's call to action opens SurveyActivity for a result, and
 * a completed survey reloads the screen. Otherwise a broadcast that needs acknowledgement is
 * confirmed read on the server. openNotified is a static entry point that looks a notification up
 * by id and opens this screen for its broadcast.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.activity.PostTaskFragment;
import com.garlevio.android.voicestorm.customviews.BroadcastDetailView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.survey.SurveyActivity;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;

import api.endpoints.BroadcastEndpoint;
import api.endpoints.PostApi;
import api.endpoints.SurveyApi;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.BundleBuilder;
import app.bindingadapters.MediaResolver;
import app.databinding.BroadcastDetailBinding;
import core.ConversationQueries;

/**
 * A broadcast as its recipient reads it (extra "com.garlevio.android.voicestorm.BroadcastId"): its
 * call to action acknowledges it or opens its survey, its attachment opens the post.
 */
public class BroadcastDetailActivity extends HelperActivity implements BroadcastDetailView.BroadcastEventListener, DocumentsView.DocumentEventListener {
  /**
   * Key under which both openNotified and load pass the broadcast id.
   */
  private static final String EXTRA_BROADCAST_ID = "com.garlevio.android.voicestorm.BroadcastId";
  /**
   * Matched in onActivityResult, so only SurveyActivity's result triggers a reload.
   */
  private static final int REQUEST_SURVEY = 4713;

  BroadcastDetailBinding binding;
  /**
   * Null until the first load succeeds, and replaced on every reload.
   */
  ArticleBroadcast broadcast;

  /** Opens the broadcast a tapped notification announced, when it announced one. */
  public static void openNotified(final Context context, final long notificationId) {
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        return ConversationQueries.getNotifications(null, null);
      }

      @Override
      public void onSuccess() {
        DsApiUserNotifications result = (DsApiUserNotifications) getResponse().result;
        // Every notification whose id matches and whose broadcast id is positive starts this
        // screen. A notification with broadcast id 0 or less opens nothing.
        for (DsApiUserNotification notification : result.notifications) {
          if (notification.id == notificationId && notification.broadcastId > 0) {
            context.startActivity(new Intent(context, BroadcastDetailActivity.class).putExtra(EXTRA_BROADCAST_ID, notification.broadcastId));
          }
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = BroadcastDetailBinding.inflate(getLayoutInflater(), findViewById(com.cooperhealth.pulseplus.dysi.R.id.container), true);
    binding.broadcastDetailContent.detailView.setEventListener(this);
    binding.broadcastDetailContent.detailView.setDocumentEventListener(this);
    load();
  }

  void load() {
    // When the extra is missing, the id defaults to 0.
    final long broadcastId = getIntent().getLongExtra(EXTRA_BROADCAST_ID, 0);
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      // These are filled in request() and read in onSuccess. The extra fetches ride on the same
      // task, which returns only the broadcast response.
      private DsApiSurveyWithAnswers survey;
      private DsApiPost post;

      @Override
      public DsApiResponse<?> request() {
        DsApiResponse<DsApiBroadcastInfo> response = VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.getBroadcast(broadcastId));
        DsApiBroadcastInfo info = response.result;
        // Only the first survey id is fetched. For example, surveyIds [12, 15] loads survey 12
        // only.
        if (info != null && info.surveyIds != null && !info.surveyIds.isEmpty()) {
          survey = (DsApiSurveyWithAnswers) VoiceStormApp.getInstance().getDsApi().send(SurveyApi.INSTANCE.getSurvey(info.surveyIds.get(0), false, null)).result;
        }
        if (info != null && info.postId != null) {
          post = (DsApiPost) VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.getPost(info.postId, null, null)).result;
        }
        // The broadcast response is returned, so getResponse() in onSuccess yields the
        // DsApiBroadcastInfo rather than the survey or the post.
        return response;
      }

      @Override
      public void onSuccess() {
        DsApiBroadcastInfo info = (DsApiBroadcastInfo) getResponse().result;
        MediaInfo mediaInfo = new MediaInfo();
        // A survey takes precedence over a post. A broadcast with both becomes a SurveyBroadcast,
        // and its post's media is not resolved, so mediaInfo stays as constructed.
        if (survey != null) {
          broadcast = new ArticleBroadcast.SurveyBroadcast(BroadcastDetailActivity.this, info, survey);
        } else if (post != null) {
          broadcast = new ArticleBroadcast.PostArticleBroadcast(BroadcastDetailActivity.this, info, post);
          // Fills mediaInfo from the post, passing mediaInfo's own maxWidth, before the view is
          // bound with it.
          MediaResolver.resolve(post, mediaInfo.maxWidth, mediaInfo);
        } else {
          broadcast = new ArticleBroadcast(BroadcastDetailActivity.this, info);
        }
        binding.broadcastDetailContent.detailView.bindBroadcast(broadcast, mediaInfo);
      }
    });
  }

  @Override
  public void onCtaClick(View view) {
    // The survey branch is checked first. Acknowledgement is only considered for broadcasts that
    // are not survey broadcasts.
    if (broadcast instanceof ArticleBroadcast.SurveyBroadcast) {
      long surveyId = ((ArticleBroadcast.SurveyBroadcast) broadcast).getSurvey().id;
      startActivityForResult(new Intent(this, SurveyActivity.class).putExtra("com.garlevio.android.voicestorm.SurveyId", surveyId), REQUEST_SURVEY);
    } else if (broadcast.requiresAcknowledgement()) {
      final DsApiBroadcastInfo info = broadcast.getBroadcastInfo();
      VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
        @Override
        public DsApiResponse<?> request() {
          return VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.confirmBroadcastRead(info.id, null));
        }

        @Override
        public void onSuccess() {
          // The flag is set on the info object from getBroadcastInfo, and the button is then
          // redrawn from broadcast without reloading.
          info.hasReadConfirmed = true;
          binding.broadcastDetailContent.detailView.setCallToActionButton(broadcast);
        }
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a finished survey (RESULT_OK) reloads the screen, so it picks up the survey's new
    // state. A cancelled survey leaves the screen as it is.
    if (requestCode == REQUEST_SURVEY && resultCode == Activity.RESULT_OK) {
      load();
    }
  }

  @Override
  public void onAttachmentClick(View view) {
    if (broadcast instanceof ArticleBroadcast.PostArticleBroadcast) {
      openPost();
    }
  }

  @Override
  public void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType) {
    // openPost reads the post id from broadcast as a PostArticleBroadcast.
    openPost();
  }

  private void openPost() {
    // The post id travels under the PostId key to the ViewPostFull destination.
    ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.ViewPostFull, BundleBuilder.create()
            .putString("com.garlevio.android.voicestorm.PostId", ((ArticleBroadcast.PostArticleBroadcast) broadcast).getPost().postId)
            .build());
  }

  @Override
  public void onDocumentClick(DocumentsView documentsView, DsApiDocumentInfo documentInfo) {
    // The download is handed to the PostTaskFragment held by this activity's support fragment
    // manager.
    PostTaskFragment.getInstance(getSupportFragmentManager()).downloadDocument(documentInfo);
  }
}
