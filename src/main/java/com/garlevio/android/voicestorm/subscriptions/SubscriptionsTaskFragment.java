/*
 * Runs category API requests off the main thread from a headless fragment retained across activity
 * recreation. getOrAddInstance returns the fragment registered under FRAGMENT_TAG in the given
 * manager and adds one when none is found. Each load method submits an ApiRequestTask to the app's
 * task executor. On success and on failure alike, it routes delivery through runWhenAttached and
 * then passes the current activity and the task's response to the caller's callback, which must
 * check the response itself.
 */
package com.garlevio.android.voicestorm.subscriptions;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.TaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;

import core.ConversationQueries;

import app.bindingadapters.ApiRequestTask;

public class SubscriptionsTaskFragment extends TaskFragment {

    public static final String FRAGMENT_TAG = SubscriptionsTaskFragment.class.getName() + ".FRAGMENT_TAG";

    public static SubscriptionsTaskFragment getOrAddInstance(FragmentManager fm) {
        SubscriptionsTaskFragment taskFragment = (SubscriptionsTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new SubscriptionsTaskFragment();
            // Retained, so a running request can still deliver after the activity is recreated.
            taskFragment.setRetainInstance(true);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved; the fragment has no view, so it is added by tag alone.
            fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return taskFragment;
    }

    /**
     * Query categories from the api.
     *
     * @param callback {@link Callback}
     */
    public void loadCategories(final Callback callback) {
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse request() {
                DsApiResponse response = ConversationQueries.getCategories(Boolean.FALSE);
                DsApiUtilities.logResponse("ManageFeedSubscriptionFragment", "getCategories", response);
                return response;
            }

            @Override
            public void onSuccess() {
                // Success and failure hand the same response to the same callback; the callback
                // tells them apart, as onGetCategories does with DsApiUtilities.isSuccess.
                SubscriptionsTaskFragment.this.runWhenAttached(() -> deliverSuccess(callback));
            }

            @Override
            public void onFailure() {
                SubscriptionsTaskFragment.this.runWhenAttached(() -> deliverFailure(callback));
            }

            private void deliverFailure(final Callback callback) {
                callback.invoke(SubscriptionsTaskFragment.this.getActivity(), getResponse());
            }

            private void deliverSuccess(final Callback callback) {
                callback.invoke(SubscriptionsTaskFragment.this.getActivity(), getResponse());
            }
        });
    }

    /**
     * Query posts categories from the api.
     *
     * @param callback {@link Callback}
     */
    public void loadPostsCategories(final Callback callback, final long communityId,
                                    final int dsApiNotificationTypeId,
                                    final Boolean filterChildPosts,
                                    final Integer maxPosts,
                                    final Integer startFromPostId) {
        // Follows the same delivery pattern as loadCategories, with the final parameters captured
        // for the background request.
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse request() {
                // Passes the paging and filter arguments through unchanged, with Boolean.FALSE
                // last.
                DsApiResponse response = ConversationQueries.getPostsCategories(communityId, dsApiNotificationTypeId, filterChildPosts, maxPosts, startFromPostId, Boolean.FALSE);
                DsApiUtilities.logResponse("SubscriptionTaskFragment", "getPostsCategories", response);
                return response;
            }

            @Override
            public void onSuccess() {
                SubscriptionsTaskFragment.this.runWhenAttached(() -> deliverSuccess(callback));
            }

            @Override
            public void onFailure() {
                SubscriptionsTaskFragment.this.runWhenAttached(() -> deliverFailure(callback));
            }

            private void deliverFailure(final Callback callback) {
                callback.invoke(SubscriptionsTaskFragment.this.getActivity(), getResponse());
            }

            private void deliverSuccess(final Callback callback) {
                callback.invoke(SubscriptionsTaskFragment.this.getActivity(), getResponse());
            }
        });
    }
}
