/*
 * A headless, retained fragment. Share screens fetch it through getInstance and call it to run
 * server requests on the app's task executor. Each result comes back to the caller through
 * runWhenAttached, so it lands while the fragment is attached to an activity. Link shares first
 * ask the server for a short link through withLink, then build a text intent and start it through
 * startSafely. If the short link fails, a dialog appears. If no app takes the intent, the member
 * gets a message.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.TaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostComment;
import com.garlevio.dsapi.v1.type.DsApiShortenUrl;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.endpoints.PostApi;
import app.bindingadapters.ApiRequestTask;
import extensions.ContextExtensionsKt;
import kotlin.jvm.functions.Function1;
import session.SessionManager;
import utils.DateFormatter;

/**
 * Runs a share screen's server calls (shares, reactions, short links) and the shares that hand
 * the post's link to another app, delivering each result to its screen.
 */
public class SharePostTaskFragment extends TaskFragment {
    /**
     * The tag by which getInstance finds the one instance in a fragment manager.
     */
    public static final String FRAGMENT_TAG = SharePostTaskFragment.class.getName() + ".FRAGMENT_TAG";
    public static final String SCHEDULE_REQUEST_KEY = FRAGMENT_TAG + ".SCHEDULE_REQUEST";

    /**
     * Returns the instance already in this manager, or adds a new one. commitNowAllowingStateLoss
     * adds it at once, so a second call straight after finds it rather than creating a duplicate.
     */
    public static SharePostTaskFragment getInstance(FragmentManager fm) {
        SharePostTaskFragment taskFragment = (SharePostTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new SharePostTaskFragment();
            // The instance outlives a configuration change, so work running in the background can
            // still reach the recreated activity.
            taskFragment.setRetainInstance(true);
            fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return taskFragment;
    }

    public static String getPostTitle(DsApiPost post) {
        return post.title;
    }

    /** Stand-in for the Facebook SDK, which is not in the build (README): Facebook shares go through its app. */
    public static boolean isFacebookSdkAvailable() {
        return false;
    }

    /**
     * Uses the application context, so it can be asked before any screen is attached.
     */
    public static boolean isFacebookAppInstalled() {
        return isInstalled(VoiceStormApp.instance, FACEBOOK_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
     * exception becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Package names that textIntent pins an intent to, so that only that app can receive it.
     */
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String LINKEDIN_PACKAGE = "com.linkedin.android";
    private static final String XING_PACKAGE = "com.xing.android";

    /** The channels of one group get the same text. */
    public static class ShareChannelGroup {
        /**
         * All the channels in the list get comment as their text, in one request.
         */
        final List<DsApiUserChannel> channels;
        final String comment;

        public ShareChannelGroup(List<DsApiUserChannel> channels, String comment) {
            this.channels = channels;
            this.comment = comment;
        }
    }

    /** The answers to a share, one per channel group. */
    public static class ShareResult {
        public final DsApiResponse<?>[] responses;
        public final int successCount;
        public final int totalCount;

        /**
         * Counts the successes once. With 3 responses of which 2 succeed, successCount is 2 and
         * totalCount is 3, so hasSuccess is true and allSucceeded is false. An empty array gives 0
         * of 0, so allSucceeded is true and hasSuccess is false.
         */
        ShareResult(DsApiResponse<?>[] responses) {
            this.responses = responses;
            int successes = 0;
            for (DsApiResponse<?> response : responses) {
                if (DsApiUtilities.isSuccess(response)) {
                    successes++;
                }
            }
            successCount = successes;
            totalCount = responses.length;
        }

        public boolean hasSuccess() {
            return successCount > 0;
        }

        public boolean allSucceeded() {
            return successCount == totalCount;
        }

        public boolean allScheduled() {
            return allSucceeded() && getScheduledDate() != null;
        }

        /**
         * This is also true whenever allScheduled is, so test allScheduled first to tell the two
         * apart.
         */
        public boolean partiallyScheduled() {
            return hasSuccess() && getScheduledDate() != null;
        }

        /**
         * Takes the date of the first successful response that has one. Each successful result is
         * cast to DsApiPostComment, so every share response must carry that type.
         */
        private Date getScheduledDate() {
            for (DsApiResponse<?> response : responses) {
                if (DsApiUtilities.isSuccess(response) && ((DsApiPostComment) response.result).nextShareDate != null) {
                    return ((DsApiPostComment) response.result).nextShareDate;
                }
            }
            return null;
        }

        /** When the first scheduled share goes out, as the app shows times. */
        public String getScheduledTime() {
            Date date = getScheduledDate();
            // Gives an empty string when no share was scheduled.
            return date == null ? "" : DateFormatter.formatTimestamp(VoiceStormApp.instance, date.getTime()).toString();
        }
    }

    /** Shares the post to each group's channels with its text; the callback gets the ShareResult. */
    public void submitShare(final String postId, final DsApiEnums.ScheduleTypeEnum scheduleType,
                            final DsApiEnums.UserActivityReasonEnum reason, final String activityDetail,
                            final Callback callback, final List<Date> dates, final List<ShareChannelGroup> groups) {
        // The user id is read on the calling thread, before the work moves to the executor.
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.instance.getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // responses[i] is the answer for groups.get(i). The groups are sent one after
                // another on the executor thread, and the result is delivered only after the last
                // one.
                final DsApiResponse<?>[] responses = new DsApiResponse<?>[groups.size()];
                for (int i = 0; i < groups.size(); i++) {
                    ShareChannelGroup group = groups.get(i);
                    responses[i] = VoiceStormApp.instance.getDsApi().send(PostApi.INSTANCE.sharePost(postId,
                            DsApiEnums.UserActivitySourceEnum.Android, reason, activityDetail, null, null, null,
                            scheduleType, dates, channelIds(group.channels), group.comment, userId));
                }
                // ShareResult is built off the main thread; deliver then moves the callback onto
                // it.
                deliver(callback, new ShareResult(responses));
            }
        });
    }

    /** Reacts to the post on its own network through the channels; the callback gets the type and response. */
    public void submitReaction(final String postId, final DsApiEnums.ProviderReactionTypeEnum type, final long userId,
                               final List<DsApiUserChannel> channels, final String comment,
                               final DsApiEnums.UserActivityReasonEnum reason, final String activityDetail,
                               final Callback callback) {
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.instance.getDsApi().send(PostApi.INSTANCE.addPostReaction(postId,
                        DsApiEnums.UserActivitySourceEnum.Android, reason, activityDetail, type,
                        channelIds(channels), comment, userId));
            }

            @Override
            public void postResult(boolean success) {
                // The callback gets the activity, then the reaction type, then the server
                // response.
                runWhenAttached(() -> callback.invoke(getActivity(), type, getResponse()));
            }
        });
    }

    /**
     * Posts to the main looper, and runWhenAttached then defers the call until an activity is
     * attached, so the callback can use that activity.
     */
    private void deliver(final Callback callback, final Object result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> runWhenAttached(() -> callback.invoke(getActivity(), result)));
    }

    /**
     * Keeps the order of channels. An empty list gives an empty list of ids.
     */
    private static List<String> channelIds(List<DsApiUserChannel> channels) {
        List<String> ids = new ArrayList<>();
        for (DsApiUserChannel channel : channels) {
            ids.add(String.valueOf(channel.userChannelId));
        }
        return ids;
    }

    /** The post's short link, to copy (cutAndPaste) or hand on; the callback runs on the main thread. */
    public void shortenUrl(final DsApiPost post, final boolean cutAndPaste,
                           final Function1<DsApiResponse<DsApiShortenUrl>, ?> callback) {
        // The public form always sends email as false; only sendEmail asks for true, through
        // withLink.
        shortenUrl(post, cutAndPaste, false, callback);
    }

    private void shortenUrl(final DsApiPost post, final boolean cutAndPaste, final boolean email,
                            final Function1<DsApiResponse<DsApiShortenUrl>, ?> callback) {
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                // The email and cutAndPaste flags tell the server how the link will be used.
                return VoiceStormApp.instance.getDsApi().send(PostApi.INSTANCE.shortenPost(post.postId,
                        DsApiEnums.UserActivitySourceEnum.Android, null, null, email, cutAndPaste, null,
                        new ArrayList<>(), null, userId));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void postResult(boolean success) {
                // The cast holds because shortenPost's answer is a short-link response.
                runWhenAttached(() -> callback.invoke((DsApiResponse<DsApiShortenUrl>) getResponse()));
            }
        });
    }

    /** Runs the action with the post's short link, or shows why there is none. */
    private void withLink(DsApiPost post, boolean cutAndPaste, boolean email, LinkAction action) {
        // Nothing happens when the fragment has lost its activity by the time the answer comes. A
        // success that has no shortUrl counts as a failure and shows the error dialog.
        shortenUrl(post, cutAndPaste, email, response -> {
            if (getActivity() == null) {
                return null;
            }
            if (DsApiUtilities.isSuccess(response) && response.result.shortUrl != null) {
                action.run(response.result.shortUrl);
            } else {
                GenericDialogFragment.showDialog(getActivity(), getString(R.string.share_link_error), true);
            }
            return null;
        });
    }

    private interface LinkAction {
        void run(String link);
    }

    public void copyPostLink(DsApiPost post) {
        // Sends cutAndPaste as true, so the server records a copied link.
        withLink(post, true, false, link -> ContextExtensionsKt.copyToClipboard(requireContext(), link, getString(R.string.share_link_copied)));
    }

    public void sendEmail(DsApiPost post) {
        withLink(post, false, true, link -> {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps; the subject
            // is the post title and the body is the short link.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getPostTitle(post));
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startSafely(Intent.createChooser(intent, getString(R.string.share_email_chooser)));
        });
    }

    /** The share-more screen over the share screen. */
    public void shareMore(DsApiPost post) {
        // Adds the share-more screen to the container of the manager that holds this fragment. The
        // back-stack entry lets Back return to the share screen.
        getParentFragmentManager().beginTransaction()
                .add(R.id.container, ShareMoreFragment.newInstance(post.postId))
                .addToBackStack(ShareMoreFragment.class.getName())
                .commit();
    }

    /** The apps on the device, given the text and the post's link. */
    public void shareMore(DsApiPost post, String text) {
        // With text "Great read" and link L, the shared text is "Great read L". An empty text
        // shares L alone.
        withLink(post, false, false, link -> startSafely(Intent.createChooser(
                textIntent(post, TextUtils.isEmpty(text) ? link : text + " " + link, null), getString(R.string.share_more_chooser))));
    }

    public void shareToTwitter(DsApiPost post) {
        // The intent is pinned to that app's package; if the app isn't installed, startSafely
        // shows the missing-app dialog.
        withLink(post, false, false, link -> startSafely(textIntent(post, link, TWITTER_PACKAGE)));
    }

    public void shareToLinkedIn(DsApiPost post) {
        withLink(post, false, false, link -> startSafely(textIntent(post, link, LINKEDIN_PACKAGE)));
    }

    public void shareToXing(DsApiPost post) {
        withLink(post, false, false, link -> startSafely(textIntent(post, link, XING_PACKAGE)));
    }

    /** The callback gets whether Facebook's app took the post, and a message. */
    public void shareToFacebook(DsApiPost post, Callback callback) {
        withLink(post, false, false, link -> {
            // When the app can't be started, startSafely has already shown its dialog, and the
            // callback gets false with the same message.
            boolean started = startSafely(textIntent(post, link, FACEBOOK_PACKAGE));
            callback.invoke(getActivity(), started, started ? null : getString(R.string.share_app_missing));
        });
    }

    /** Instagram takes a picture: the share screen offers a story or a feed post of the post's card. */
    public void shareToInstagram(Fragment fragment, DsApiPost post) {
        // Fragments of any other type get no response.
        if (fragment instanceof ShareViewFragment) {
            ((ShareViewFragment) fragment).showInstagramOptions();
        }
    }

    /**
     * A null packageName leaves the intent open to every app that takes plain text.
     */
    private static Intent textIntent(DsApiPost post, String link, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getPostTitle(post));
        intent.putExtra(Intent.EXTRA_TEXT, link);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return intent;
    }

    /**
     * ActivityNotFoundException means no installed app can take the intent; the member is told,
     * and false lets callers react.
     */
    private boolean startSafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            GenericDialogFragment.showDialog(getActivity(), getString(R.string.share_app_missing), false);
            return false;
        }
    }
}
