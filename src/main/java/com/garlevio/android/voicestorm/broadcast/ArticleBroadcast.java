package com.garlevio.android.voicestorm.broadcast;

import android.content.Context;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

/**
 * A broadcast as its recipient sees it: its text and sender, and what its call to action asks
 * (acknowledging it, or answering its survey). A post or a survey may come attached.
 */
public class ArticleBroadcast {
  protected final Context context;
  private final DsApiBroadcastInfo broadcastInfo;
  private boolean viewed;

  public ArticleBroadcast(Context context, DsApiBroadcastInfo broadcastInfo) {
    this.context = context;
    this.broadcastInfo = broadcastInfo;
    this.viewed = broadcastInfo.hasViewed;
  }

  public DsApiBroadcastInfo getBroadcastInfo() {
    return broadcastInfo;
  }

  public boolean isViewed() {
    return viewed;
  }

  public void setViewed(Boolean viewed) {
    this.viewed = Boolean.TRUE.equals(viewed);
  }

  public DsApiUserOverview getSender() {
    return broadcastInfo.senderInfo;
  }

  public CharSequence getTitle() {
    return broadcastInfo.headline;
  }

  public CharSequence getDescription() {
    return broadcastInfo.customMessage;
  }

  public CharSequence getAttachmentTitle() {
    return null;
  }

  public CharSequence getAttachmentExtraInfo() {
    return null;
  }

  /** True while the sender asked for an acknowledgement the recipient has not given yet. */
  public boolean requiresAcknowledgement() {
    return broadcastInfo.readConfirmationRequested && !broadcastInfo.hasReadConfirmed;
  }

  public CharSequence getCallToActionText() {
    return requiresAcknowledgement() ? context.getString(R.string.broadcast_cta_acknowledge) : null;
  }

  public CharSequence getActionCompleteText() {
    return broadcastInfo.readConfirmationRequested && broadcastInfo.hasReadConfirmed ? context.getString(R.string.broadcast_acknowledged) : null;
  }

  /** A broadcast that points the recipient to a post. */
  public static class PostArticleBroadcast extends ArticleBroadcast {
    private final DsApiPost post;

    public PostArticleBroadcast(Context context, DsApiBroadcastInfo broadcastInfo, DsApiPost post) {
      super(context, broadcastInfo);
      this.post = post;
    }

    public DsApiPost getPost() {
      return post;
    }

    @Override public CharSequence getAttachmentTitle() {
      return post.title;
    }

    @Override public CharSequence getAttachmentExtraInfo() {
      return post.tagLine;
    }
  }

  /** A broadcast that asks the recipient to answer a survey. */
  public static class SurveyBroadcast extends ArticleBroadcast {
    private final DsApiSurveyWithAnswers survey;

    public SurveyBroadcast(Context context, DsApiBroadcastInfo broadcastInfo, DsApiSurveyWithAnswers survey) {
      super(context, broadcastInfo);
      this.survey = survey;
    }

    public DsApiSurveyWithAnswers getSurvey() {
      return survey;
    }

    @Override public CharSequence getCallToActionText() {
      return context.getString(survey.userCompleteDate == null ? R.string.broadcast_cta_survey : R.string.broadcast_cta_survey_edit);
    }

    public CharSequence getCompletedText() {
      return context.getString(R.string.broadcast_survey_completed);
    }
  }
}
