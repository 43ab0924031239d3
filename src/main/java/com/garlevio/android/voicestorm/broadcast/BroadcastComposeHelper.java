/*
 * Holds the state a broadcast collects as it moves through the compose steps, in a
 * Parceler-annotated class that can travel between screens. The ARG_POST_BROADCAST_PARAMS key is
 * where those params are placed in a bundle. from makes a copy with new lists and a new channel
 * array, so changes to the copy leave the source as it was. The recipient checks tell which kinds
 * of recipient were chosen and how many. buildDivisionsSummary writes the chosen division names
 * into a SpanBuilder with a bold label.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import text.SpanBuilder;

/**
 * What a broadcast being composed carries from step to step (text, divisions, recipients,
 * channels, send date), and the texts the steps show of it.
 */
public class BroadcastComposeHelper {
  public static final String ARG_POST_BROADCAST_PARAMS = "com.garlevio.android.voicestorm.PostBroadcastParams";

  @Parcel
  public static class PostBroadcastParams {
    public String headline;
    public String message;
    public String postId;
    public List<Long> divisionsIds = new ArrayList<>();
    public List<Long> userIds = new ArrayList<>();
    public List<Long> groupIds = new ArrayList<>();
    public List<Long> tagIds = new ArrayList<>();
    /** In-app, email, mobile, Facebook Messenger, SMS; in-app is always on. */
    public Boolean[] notificationChannels = {true, false, false, false, false};
    /**
     * Stored as a string and turned back into the enum with valueOf when the broadcast is sent, so
     * it must hold a value valueOf accepts.
     */
    public String priority = DsApiEnums.UserNotificationPriorityEnum.Normal.toString();
    public boolean readConfirmationRequested;
    /**
     * Null sends at once; a date schedules the broadcast.
     */
    public Date sendDate;

    public static PostBroadcastParams from(PostBroadcastParams source) {
      PostBroadcastParams copy = new PostBroadcastParams();
      copy.headline = source.headline;
      copy.message = source.message;
      copy.postId = source.postId;
      copy.divisionsIds = new ArrayList<>(source.divisionsIds);
      copy.userIds = new ArrayList<>(source.userIds);
      copy.groupIds = new ArrayList<>(source.groupIds);
      copy.tagIds = new ArrayList<>(source.tagIds);
      // Boolean values are immutable, so copying the array is enough to keep the two channel sets
      // apart.
      copy.notificationChannels = Arrays.copyOf(source.notificationChannels, source.notificationChannels.length);
      copy.priority = source.priority;
      copy.readConfirmationRequested = source.readConfirmationRequested;
      // sendDate is the same Date object as the source's.
      copy.sendDate = source.sendDate;
      return copy;
    }

    public boolean hasDivisions() {
      return !divisionsIds.isEmpty();
    }

    public boolean hasUserRecipients() {
      return !userIds.isEmpty();
    }

    public boolean hasGroupRecipients() {
      return !groupIds.isEmpty();
    }

    public boolean hasTagRecipients() {
      return !tagIds.isEmpty();
    }

    /** True when the recipients are of more than one kind (members, groups, tags). */
    public boolean hasMixedRecipients() {
      // E.g. two users and one tag make two kinds, so the result is true; five users alone make
      // one kind, so it is false.
      int kinds = (hasUserRecipients() ? 1 : 0) + (hasGroupRecipients() ? 1 : 0) + (hasTagRecipients() ? 1 : 0);
      return kinds > 1;
    }

    public int recipientsCount() {
      // Counts ids of every kind, so a group or tag adds one, however many members it covers.
      return userIds.size() + groupIds.size() + tagIds.size();
    }
  }

  /** "Divisions: A, B" with the label in bold; with none chosen, all the manager's divisions. */
  public static void buildDivisionsSummary(Context context, SpanBuilder builder, List<DsApiDivision> divisions) {
    builder.reset();
    // Null and empty both mean no division was picked and show the all-divisions text.
    if (divisions == null || divisions.isEmpty()) {
      builder.appendString(context.getString(R.string.broadcast_divisions_summary_all));
      return;
    }
    builder.pushSpan(new StyleSpan(Typeface.BOLD))
            .appendString(context.getString(R.string.broadcast_divisions_summary_label))
            .closeSpan();
    for (int i = 0; i < divisions.size(); i++) {
      // A space follows the bold label and commas separate later names, so divisions A and B give
      // the label followed by " A, B".
      builder.appendString((i > 0 ? ", " : " ") + divisions.get(i).name);
    }
  }
}
