/*
 * Shows a manager's report for one broadcast. The broadcast id comes from the fragment arguments.
 * The view is then bound from details cached in ActivityHelper, or filled after a fetch through
 * BroadcastComposeTaskFragment. A fetch's callback stores the result in ActivityHelper before
 * bindBroadcastDetails reads it back by id, so every bind goes through that shared cache. Binding
 * fills the sender, the first attached post, broadcast images, documents and a stack of statistics
 * rows. Pull-to-refresh is limited to one fetch per minute, the post observer is unregistered in
 * onDestroyView, and the cached details expire when the hosting activity finishes.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Intent;
import android.database.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.AppConfigAccess;

import com.cooperhealth.pulseplus.dysi.R;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.activity.PostTaskFragment;
import com.garlevio.android.voicestorm.activity.ProgressFragment;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.android.voicestorm.customviews.BroadcastDetailView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import livestream.LiveStreamHandler;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.BundleBuilder;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.FullscreenController;
import app.bindingadapters.MediaResolver;

import app.analytics.AnalyticsDispatcher;

import java.util.List;
import java.util.Map;

import app.databinding.BroadcastDetailStatsBinding;
import app.databinding.BroadcastReportBindingBase;

import utils.AvatarBinder;
import utils.DateFormatter;
import utils.DimensionUtils;
import utils.ThemeResources;

/**
 * Of the listener callbacks, only document clicks and activity results do work here; the post
 * callbacks and onClick have empty bodies.
 */
public class ManagerBroadcastReportFragment extends ProgressFragment implements DocumentsView.DocumentEventListener, ActivityHelper.PostListener {
    /**
     * Built from the class name, so the tag is distinct for this fragment class.
     */
    public static final String FRAGMENT_TAG = ManagerBroadcastReportFragment.class.getName() + ".FRAGMENT_TAG";

    /**
     * Stays null until onCreateView inflates it, and stays null for good when the broadcast id is
     * 0; setDisplayHint checks for that.
     */
    private BroadcastReportBindingBase binding;
    /**
     * Read from the arguments in onCreate; 0 means no id was given, and then no view is built.
     */
    private long broadcastId;
    /**
     * Wall-clock millis taken when a fetch starts; it starts at 0, so the first pull always
     * fetches.
     */
    private long lastRefreshTime;
    /**
     * Set on each bind and read by openStats; it stays false until details have been bound once.
     */
    private boolean hasRecipients;
    /**
     * Created when a live-stream post is tapped and kept so onActivityResult can hand it results.
     */
    private LiveStreamHandler liveStreamHandler;

    /**
     * For a null sender or an id of 0 or less, the avatar is cleared and the click listener
     * removed, so a rebind without a sender keeps no listener for an earlier profile.
     */
    private void bindSender(final DsApiUserOverview sender) {
        if (isInvalidUser(sender)) {
            AvatarBinder.clearAvatar(binding.creatorImage);
            binding.senderLayout.setOnClickListener(null);
        } else {
            AvatarBinder.bindAvatar(binding.creatorImage, sender);
            binding.senderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openProfile(getContext(), sender.userId);
                }
            });
        }
    }

    /**
     * The icon shows for any non-null priority other than Normal. Its drawable is looked up by
     * name, so a constant named Urgent would need a drawable named ic_priority_urgent. The ternary
     * calls name() only when visible, so a null priority never reaches it. Resource 0 clears the
     * image.
     */
    public static void setPriorityIcon(ImageView priorityIcon, DsApiEnums.UserNotificationPriorityEnum priorityEnum) {
        boolean visable = priorityEnum != null && priorityEnum != DsApiEnums.UserNotificationPriorityEnum.Normal;
        priorityIcon.setVisibility(visable ? View.VISIBLE : View.GONE);
        priorityIcon.setImageResource(visable ? DimensionUtils.getResourceId(VoiceStormApp.instance, "ic_priority_" + priorityEnum.name().toLowerCase(), "drawable") : 0);
    }

    /**
     * Does nothing when the attachment layout lacks month or day views. The formatted date is
     * split on spaces: part 0 becomes the month and part 1 the day, so the format must yield at
     * least two space-separated parts.
     */
    private void bindEventDate(DsApiPost post) {
        if (null != binding.attachment.scheduledMonth && null != binding.attachment.scheduledDay) {
            //Make sure we have a schedule date
            if (post != null && post.eventStartDate != null) {
                String dateString = DateFormatter.ScheduledDateFormatter.formatScheduled(post.eventStartDate);
                String[] dateSplit = dateString.split(" ");
                ThemeResources.setTextSafely(binding.attachment.scheduledMonth, dateSplit[0]);
                binding.attachment.scheduledMonth.setTextColor(VoiceStormApp.instance.getPrimaryColor());
                ThemeResources.setTextSafely(binding.attachment.scheduledDay, dateSplit[1]);
                binding.attachment.scheduledDateLayout.setVisibility(View.VISIBLE);
            } else {//Either no post or post has no scheduled date
                binding.attachment.scheduledDateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The result is stored in ActivityHelper first because bindBroadcastDetails reads only from
     * there. On failure, the retry callback is named by string, so it must match the refresh
     * method's name. The spinner stops in both cases.
     */
    @CallbackKeep
    private void onBroadcastDetails(DsApiResponse<DsApiBroadcastDetails> response) {
        if (DsApiUtilities.isSuccess(response)) {
            ActivityHelper.setBroadcastDetails(response.result);
            bindBroadcastDetails();
        } else {
            handleApiErrors(true, null, createCallback("refreshBroadcastDetails"), response.error);
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    @CallbackKeep
    private void refreshBroadcastDetails() {
        lastRefreshTime = System.currentTimeMillis();
        BroadcastComposeTaskFragment.getInstance(getFragmentManager()).loadDetails(broadcastId, createCallback("onBroadcastDetails"));
    }

    /**
     * Reads the cached details by id and does nothing if none are cached. It can run again after
     * each refresh, so each step resets what an earlier bind set.
     */
    private void bindBroadcastDetails() {
        DsApiBroadcastDetails broadcastDetails = ActivityHelper.getBroadcastDetails(broadcastId);
        if (broadcastDetails != null) {
            binding.setBroadcastDetails(broadcastDetails);
            binding.setCreator(broadcastDetails.senderInfo);
            binding.setSubtitle(DateFormatter.formatDate(getContext(), broadcastDetails.sentDate));

            bindSender(broadcastDetails.senderInfo);

            int[] mediaOptions = MediaBinding.resolveMediaIndices(broadcastDetails);

            // Needs at least one recipient and at least one resolved media index. Example: a total
            // of 0 makes this false, which leads to the zero-recipients row, a hidden report
            // button and an openStats call that does nothing.
            hasRecipients = (0 < broadcastDetails.recipients.total && 1 <= mediaOptions.length);

            List<DsApiPost> posts = broadcastDetails.posts;
            if (posts != null && !posts.isEmpty()) {
                // Only the first post is shown; any further posts are not bound.
                final DsApiPost post = broadcastDetails.posts.get(0);

                binding.attachment.broadcastTitle.setText(post.title);
                final MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.userId = getHelperActivity().getAccountId();
                mediaInfo.imageInfo = DsApiUtilities.getPostImage(post, mediaInfo.maxWidth);
                MediaResolver.resolve(post, mediaInfo.maxWidth, mediaInfo);

                // Gallery posts drop the single image in favour of a gallery sized to the screen
                // width and half the screen height. The media view is resized to the gallery's
                // height.
                if (DiscussionPermissions.isGalleryPost(post)) {
                    mediaInfo.gallery = DsApiUtilities.getGalleryImages(post.imageGallery, getResources().getDisplayMetrics().widthPixels,
                            getResources().getDisplayMetrics().heightPixels / 2);
                    mediaInfo.imageInfo = null;
                    binding.attachment.attachmentMedia.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaInfo.height));
                }
                binding.attachment.attachmentMedia.setMediaInfo(mediaInfo);

                boolean isProvider = DiscussionPermissions.isSocialProvider(post.provider);
                BroadcastDetailView.setBroadcastAttachmentLine1(binding.attachment, isProvider);
                BroadcastDetailView.setBroadcastAttachmentLine2(binding.attachment, isProvider);

                final AuthorView authorInfo = binding.attachment.getRoot().findViewById(R.id.author_view);
                authorInfo.bind(post);
                // The fullscreen request reaches the media view through getBinding, which gives
                // the fragment's current binding.
                binding.attachment.attachmentMedia.setFullScreenListener(new FullscreenController.FullScreenListener() {
                    @Override
                    public void onExitFullScreen(View v) {
                        FullscreenWebViewActivity.finishFullscreenWebView();
                    }

                    @Override
                    public boolean onFullscreenRequested(View v) {
                        MediaView.openFullscreen(getContext(), getBinding(ManagerBroadcastReportFragment.this).attachment.attachmentMedia, v, post.postId);
                        return true;
                    }
                });

                bindPostStatus(post);
                bindEventDate(post);

                Observable postObservable = ActivityHelper.getPostObservable(post.postId);
                if (postObservable != null) {
                    // A later bind (a pull after the report was turned) registers again, so the
                    // registration of an earlier bind goes first.
                    ActivityHelper.removeListener(this);
                    postObservable.registerObserver(this);
                }

                //Open the post for display
                View.OnClickListener postListener = v -> onPostClicked(mediaInfo, post, v);

                binding.attachment.contentLayout.setOnClickListener(postListener);
                binding.attachment.attachmentMedia.setOnClickListener(postListener);
            }

            // This runs after the post block, so when the broadcast has its own images, its
            // primary image replaces the post media just set.
            Map<String, DsApiImageInfo> images = broadcastDetails.images;
            if (images != null && !images.isEmpty()) {
                binding.attachment.attachmentMedia.setMediaInfo(new MediaInfo(DsApiUtilities.getPrimaryImage(broadcastDetails.images, getHelperActivity().getAccountId()), null, null));
                MediaView mediaView = binding.attachment.attachmentMedia;
                // Pinch-to-zoom uses the URL of the primary image that was just set, not the
                // post's image.
                PinchToZoomActivity.attachTouchListener(mediaView, mediaView.getMediaInfo().imageInfo.url);
            }

            List<DsApiPost> posts1 = broadcastDetails.posts;
            // The content area is hidden only when there are neither posts nor images.
            if (posts1 == null || posts1.size() < 1) {
                if (broadcastDetails.images == null || broadcastDetails.images.isEmpty()) {
                    binding.attachment.contentLayout.setVisibility(View.GONE);
                }
            }

            List<DsApiDocumentInfo> documents = broadcastDetails.documents;
            // With no documents, the details text is hidden along with the document list.
            if (documents == null || 0 == documents.size()) {
                binding.documentsView.setVisibility(View.GONE);
                binding.detailsText.setVisibility(View.GONE);
            } else {
                binding.documentsView.setVisibility(View.VISIBLE);
                binding.documentsView.setDocuments(broadcastDetails.documents);
                binding.documentsView.setEventListener(this);
            }

            // Cleared first because every bind inflates new rows; without this, a refresh would
            // stack duplicate rows.
            binding.statsContainer.removeAllViews();

            // Rows are added in this order: total recipients, then views out of the total, then
            // read confirmations if they were requested, then post shares or post views if a post
            // exists. Each ratio is divided by recipients.total, which is above 0 on this branch.
            if (hasRecipients) {

                BroadcastDetailStatsBinding.inflate(LayoutInflater.from(getContext()), binding.statsContainer, true)
                        .statsText.setText(DimensionUtils.formatText(getString(R.string.broadcast_report_recipients_format, DimensionUtils.formatCount(broadcastDetails.recipients.total))));

                BroadcastDetailStatsBinding.inflate(LayoutInflater.from(getContext()), binding.statsContainer, true)
                        .statsText.setText(DimensionUtils.formatText(getString(R.string.broadcast_report_viewed_format, DimensionUtils.formatRatio(broadcastDetails.stats.views, broadcastDetails.recipients.total))));

                if (broadcastDetails.readConfirmationRequested) {
                    BroadcastDetailStatsBinding.inflate(LayoutInflater.from(getContext()), binding.statsContainer, true)
                            .statsText.setText(DimensionUtils.formatText(getString(R.string.broadcast_report_acknowledged_format, DimensionUtils.formatRatio(broadcastDetails.stats.readConfirmations, broadcastDetails.recipients.total))));
                }

                List<DsApiPost> posts2 = broadcastDetails.posts;
                if (posts2 != null && !posts2.isEmpty()) {
                    BroadcastDetailStatsBinding stats = BroadcastDetailStatsBinding.inflate(LayoutInflater.from(getContext()), binding.statsContainer, true);
                    // A sharable post reports unique shares; any other post reports unique views.
                    if (broadcastDetails.posts.get(0).sharable) {
                        stats.statsText.setText(DimensionUtils.formatText(getString(R.string.broadcast_report_shared_post_format, DimensionUtils.formatRatio(broadcastDetails.stats.uniquePostShares, broadcastDetails.recipients.total))));
                    } else {
                        stats.statsText.setText(DimensionUtils.formatText(getString(R.string.broadcast_report_viewed_post_format, DimensionUtils.formatRatio(broadcastDetails.stats.uniquePostViews, broadcastDetails.recipients.total))));
                    }
                }
            } else {
                // With no recipients, a single non-clickable message row replaces the statistics,
                // and the report button is hidden.
                BroadcastDetailStatsBinding stats = BroadcastDetailStatsBinding.inflate(LayoutInflater.from(getContext()), binding.statsContainer, true);
                stats.statsText.setText(getString(R.string.error_case_zero_recipients));
                stats.statsText.setClickable(false);
                binding.reportButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Taps on a native video view, and on a web video view when the media is a video, are ignored
     * so the player handles them. Live streams start through a new handler kept in a field; other
     * posts open in the full post view.
     */
    private void onPostClicked(MediaInfo mediaInfo, DsApiPost post, View view) {
        int id = view.getId();
        if (id == R.id.view_media_native_video) return;
        if (id == R.id.view_media_web_video && mediaInfo.isVideo()) return;
        if (post.isLiveStream) {
            liveStreamHandler = new LiveStreamHandler(getActivity());
            liveStreamHandler.start(post);
        } else {
            openPost(post.postId);
        }
    }

    /**
     * Only replaces the document list and hides the details text; it leaves the list's visibility
     * and listener unchanged.
     */
    public void bindDocuments(DsApiBroadcastDetails broadcastDetails) {
        binding.detailsText.setVisibility(View.GONE);
        binding.documentsView.setDocuments(broadcastDetails.documents);
    }

    /**
     * Passes the post id, the broadcast id and this report's destination name as the up target, so
     * navigating up from the post returns to this report.
     */
    public void openPost(String postId) {
        ActivityNavigator.navigate(getContext(),
                ActivityNavigator.ActivityDestination.ViewPostFull,
                BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", postId)
                        .putLong("com.garlevio.android.voicestorm.BroadcastId", broadcastId)
                        .putString("com.garlevio.android.voicestorm.HomeUpActivity",
                                ActivityNavigator.ActivityDestination.ManagerBroadcastReport.toString()
                        ).build());
    }

    public void openStats() {
        // Does nothing unless the last bind found recipients and media.
        if (hasRecipients) {
            Bundle bundle = BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", broadcastId).build();
            ActivityNavigator.navigate(getContext(), ActivityNavigator.ActivityDestination.ManagerBroadcastReportStats, bundle);
        }
    }

    /**
     * The badge and watch button are null-checked before use because the attachment layout may not
     * contain them. The watch button shows only while the stream state is Running.
     */
    public void bindPostStatus(DsApiPost post) {
        ThemeResources.setTextSafely(binding.attachment.streamStatus, DiscussionPermissions.getLiveStreamTitle(getContext(), post));
        ThemeResources.setTextSafely(binding.attachment.liveStreamBadge, DiscussionPermissions.getLiveStreamStatus(getContext(), post));
        if (binding.attachment.liveStreamBadge != null) {
            binding.attachment.liveStreamBadge.setBackgroundColor(DiscussionPermissions.getLiveStreamColor(getContext(), post));
        }
        ThemeResources.setTextSafely(binding.attachment.watchLiveButton, getString(R.string.watch_live_button));
        if (binding.attachment.watchLiveButton != null) {
            binding.attachment.watchLiveButton.setVisibility(post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDocumentsLoaded(DocumentsView view) {
    }

    @Override
    public void onDocumentClick(DocumentsView view, DsApiDocumentInfo documentInfo) {
        if (!DocumentsView.canViewInline(getContext(), documentInfo)) {
            PostTaskFragment.getInstance(getFragmentManager()).downloadDocument(documentInfo);
        } else {
            AnalyticsDispatcher.INSTANCE.track(new DocumentDownloadTrack(documentInfo.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The live-stream handler gets the result first; super sees it only when there is no
        // handler or the handler declines it.
        if (liveStreamHandler == null || !liveStreamHandler.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the argument is missing; onCreateView treats 0 as having no
        // broadcast.
        broadcastId = argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.BroadcastId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returning null here leaves binding null, which the display-hint calls depend on.
        if (broadcastId == 0) {
            return null;
        }
        binding = BroadcastReportBindingBase.inflate(inflater, container, false);
        binding.setFragment(this);
        // With stale or missing cached details, the spinner is shown and a fetch is started; the
        // view binds when onBroadcastDetails returns. Otherwise it binds from the cache at once.
        if (ActivityHelper.needsRefresh(broadcastId)) {
            binding.swipeRefresh.setRefreshing(true);
            refreshBroadcastDetails();
        } else {
            bindBroadcastDetails();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the observer registration made in bindBroadcastDetails, so the observable no
        // longer points at a destroyed view.
        ActivityHelper.removeListener(this);
        // Once its screen is closed the report is stale: a reopened report reads it again.
        if (requireActivity().isFinishing()) {
            ActivityHelper.expireBroadcastDetails(broadcastId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the media view it is hidden while paused; onResume makes it visible again.
        setDisplayHint(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // Pulls within 60,000 ms of the last fetch start only stop the spinner. Example: last
        // fetch at time t, pull at t plus 30 s gives 30000, which is under the limit, so nothing
        // is fetched; a pull at t plus 61 s fetches.
        if (1 * 60 * 1000L > System.currentTimeMillis() - lastRefreshTime) {
            binding.swipeRefresh.setRefreshing(false);
        } else {
            refreshBroadcastDetails();
        }
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setDisplayHint(View.VISIBLE);
    }

    @Override
    public void onResponse(DsApiResponse response, int token, Object token2) {

    }

    @Override
    public void onPostAction(DsApiPost post, int token, Object... args) {
    }

    @Override
    public void onPostUpdated(DsApiPost post) {
    }

    @Override
    public void onPostRemoved(DsApiPost post) {
    }

    /**
     * The first division uses the division format string, and later ones are appended as
     * comma-separated names, so A, B and C give format(A) followed by ", B, C". Divisions are
     * skipped when the config disables them. The org line goes on a new line when divisions came
     * first. Its label is picked by the enum's ordinal, so the string array must follow the enum's
     * order. Returns an empty string when nothing applies.
     */
    public String buildRecipientSummary(List<DsApiDivision> divisions, String orgTitle, DsApiEnums.OrganizationalSearchTypeEnum searchTypeEnum) {
        StringBuilder builder = new StringBuilder();
        if (divisions != null && AppConfigAccess.getInstance().getConfig().enableDivisions) {
            for (DsApiDivision division : divisions) {
                if (builder.length() > 0) {
                    builder.append(", ");
                    builder.append(division.name);
                } else {
                    builder.append(getResources().getString(R.string.broadcast_recipient_division_format, division.name));
                }
            }
        }
        if (orgTitle != null && searchTypeEnum != null) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("\n");
            }
            String[] hierarchies = getResources().getStringArray(R.array.org_hierarchy_type);
            String hierarchy = hierarchies[searchTypeEnum.ordinal()];
            builder.append(getResources().getString(R.string.broadcast_recipient_org_hierarchy, orgTitle, hierarchy));
        }
        return builder.toString();
    }

    @Override
    public void onSurveyResults(DsApiPost post, DsApiSurveyResults results) {
    }

    /**
     * A null text leaves the view as it is; the view's visibility is never changed here.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (text != null) {
            textView.setText(DimensionUtils.formatText(text));
        }
    }

    private static boolean isInvalidUser(DsApiUserOverview user) {
        // Ids of 0 or less are treated the same as having no user.
        return null == user || user.userId <= 0;
    }

    public static String formatText(String text) {
        return DimensionUtils.formatHtml(text);
    }

    /**
     * Static accessor used by the anonymous fullscreen listener to reach the fragment's binding.
     */
    static BroadcastReportBindingBase getBinding(ManagerBroadcastReportFragment fragment) {
        return fragment.binding;
    }

    private void setDisplayHint(int hint) {
        // No view is created when the broadcast id is missing
        if (binding == null) {
            return;
        }
        binding.attachment.attachmentMedia.dispatchDisplayHint(hint);
    }
}
