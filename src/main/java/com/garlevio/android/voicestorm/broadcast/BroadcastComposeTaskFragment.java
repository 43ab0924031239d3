/*
 * Runs the broadcast steps' server requests on the app's task executor, from a fragment that
 * getInstance finds or adds under a fixed tag. Each request's postResult hands the delivery to
 * runWhenAttached. That delivery invokes the Callback with the current activity and the results.
 * fetchManagedDivisions sends two requests in a row and delivers both responses. sendBroadcast
 * wraps its response, together with the params it sent, in a TaskResult. Empty id lists are sent
 * as null.
 */
package com.garlevio.android.voicestorm.broadcast;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.TaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import java.util.List;

import api.endpoints.BroadcastEndpoint;
import api.endpoints.DivisionApi;
import api.endpoints.UserEndpoints;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;

/**
 * Runs the broadcast screens' server calls and hands each result to the screen's method named by
 * its callback once the screen is there again.
 */
public class BroadcastComposeTaskFragment extends TaskFragment {
  private static final String FRAGMENT_TAG = BroadcastComposeTaskFragment.class.getName() + ".FRAGMENT_TAG";

  /** What a send came back with, and the params it was sent with. */
  public static class TaskResult {
    public final BroadcastComposeHelper.PostBroadcastParams params;
    /**
     * Set in postResult just before the callback, whether or not the send succeeded.
     */
    public DsApiResponse<?> sendResponse;
    public DsApiResponse<?> uploadResponse;

    TaskResult(BroadcastComposeHelper.PostBroadcastParams params) {
      this.params = params;
    }
  }

  public static BroadcastComposeTaskFragment getInstance(FragmentManager fm) {
    BroadcastComposeTaskFragment taskFragment = (BroadcastComposeTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
    if (taskFragment == null) {
      taskFragment = new BroadcastComposeTaskFragment();
      // commitAllowingStateLoss lets the add go through even after the activity has saved its
      // state; later calls find the fragment by FRAGMENT_TAG.
      fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }
    return taskFragment;
  }

  /** Calls back with (the user's permissions response, the community's divisions response). */
  public void fetchManagedDivisions(final Callback callback) {
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      private DsApiResponse<?> permissions;

      @Override
      public DsApiResponse<?> request() {
        // The two requests run one after the other inside request; the permissions response is
        // kept in a field so postResult can pass it on.
        permissions = VoiceStormApp.getInstance().getDsApi().send(UserEndpoints.INSTANCE.getPermissions(SessionManager.getInstance().getUserId()));
        return VoiceStormApp.getInstance().getDsApi().send(DivisionApi.INSTANCE.listDivisions());
      }

      @Override
      public void postResult(boolean success) {
        // Callback arguments in order: the activity, the permissions response, the divisions
        // response.
        runWhenAttached(() -> callback.invoke(getActivity(), permissions, getResponse()));
      }
    });
  }

  /** Sends (or schedules, with a send date) the broadcast; calls back with a {@link TaskResult}. */
  public void sendBroadcast(final BroadcastComposeHelper.PostBroadcastParams params, final Callback callback) {
    final TaskResult result = new TaskResult(params);
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        Boolean[] channels = params.notificationChannels;
        // Channel flags are passed as array indexes 2, 1, 3, 4, in that order; index 0, in-app, is
        // not passed.
        return VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.createBroadcast(
                null, params.headline, params.message, null, null, null,
                orNull(params.userIds), orNull(params.groupIds), orNull(params.divisionsIds),
                channels[2], channels[1], channels[3], channels[4], params.sendDate, null,
                DsApiEnums.UserNotificationPriorityEnum.valueOf(params.priority), params.readConfirmationRequested,
                orNull(params.tagIds), null, null, null, null, params.postId, null));
      }

      @Override
      public void postResult(boolean success) {
        // The response is stored even on failure, so the callback finds any error inside the
        // TaskResult.
        result.sendResponse = getResponse();
        runWhenAttached(() -> callback.invoke(getActivity(), result));
      }
    });
  }

  /** Reads a sent broadcast's report; calls back with the response. */
  public void loadDetails(final long broadcastId, final Callback callback) {
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        return VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.getManageBroadcast(broadcastId));
      }

      @Override
      public void postResult(boolean success) {
        runWhenAttached(() -> callback.invoke(getActivity(), getResponse()));
      }
    });
  }

  private static List<Long> orNull(List<Long> ids) {
    // Non-empty lists are passed through as they are; an empty list becomes null, e.g. no tags
    // chosen sends null for the tag ids.
    return ids.isEmpty() ? null : ids;
  }
}
