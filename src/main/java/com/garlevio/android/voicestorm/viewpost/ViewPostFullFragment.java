/*
 * Shows one post in full: onCreateView loads the post named by the PostId argument, fills the
 * text, poll, category, document, discussion and translation views through bindPost, and then
 * builds a MediaInfo that drives the media view as a video, a single image or a gallery. Links
 * tapped in the HTML body go to in-app navigation, a search intent or a custom tab, and only fall
 * back to the web view itself. The fields post, mediaState, nativeVideoPlaying and openLiveStream
 * are shared across the lifecycle. onCreate reads the restore flags, onCreateView loads and binds,
 * onViewCreated may open the live stream, and onStart/onStop open and close a view-tracking
 * session for the post.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.activity.PostTaskFragment;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.ExoPlayerView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.feed.QuickPollEventHandler;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollViewModel;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.android.voicestorm.media.SelectTextTrackDialog;
import com.garlevio.android.voicestorm.media.TextTrackOption;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dscore.ui.components.ImagePager;

import e4.LiveStreamHelper;

import app.bindingadapters.SwipeTouchListener;
import app.bindingadapters.MediaResolver;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.BundleBuilder;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.MediaViewTracker;
import app.bindingadapters.FullscreenController;

import app.analytics.AnalyticsDispatcher;
import app.analytics.PostViewSession;

import j5.ResourceUtils;

import java.util.Collections;
import java.util.Locale;

import polls.PollPostChecker;

import x4.BitmapUtils;
import utils.DimensionUtils;
import utils.ThemeResources;
import utils.WebViewHelper;
import x4.CustomTabHelper;
import utils.SearchIntents;
import utils.ActivityUtils;
import x4.DeepLinkRouter;
import utils.DateFormatter;

public class ViewPostFullFragment extends QuickPollEventHandler
        implements DocumentsView.DocumentEventListener, FullscreenController.FullScreenListener,
        MediaViewTracker.MediaViewListener, ExoPlayerView.CaptionsChangeListener,
        MediaGalleryAdapter.MediaCallback, View.OnClickListener, TranslateView.TranslateListener,
        PollOptionGroupView.PollOptionImageListener {

    /**
     * Built from the fully qualified class name plus a suffix, so the tag differs from the tags of
     * other fragment classes.
     */
    public static final String FRAGMENT_TAG = ViewPostFullFragment.class.getName() + ".FRAGMENT_TAG";

    /**
     * Comes from saved state on recreation, or from the launching intent on first creation. When
     * it is true for a video post, onCreateView resumes playback. onSaveInstanceState writes it
     * back.
     */
    private boolean nativeVideoPlaying = false;

    /**
     * Set only when there is no saved state, so a recreated fragment keeps the default false and
     * onViewCreated does not open the live stream a second time.
     */
    private boolean openLiveStream = false;

    protected NestedScrollView scrollView;
    protected TextView title;
    protected TextView subtitle;
    protected TextView author;
    protected ViewGroup webContainer;

    /**
     * Assigned in onCreateView. Most bind and event methods dereference it without a null check,
     * so they rely on onCreateView having loaded a post.
     */
    private DsApiPost post;
    /**
     * Built in onCreateView only after bindPost has run. onClick, isMediaLandscape and the video
     * helpers read it.
     */
    private MediaInfo mediaState;
    /**
     * Created lazily by getLiveStreamHelper. onActivityResult consults it only once it exists.
     */
    private LiveStreamHelper liveStreamHelper;
    /**
     * Taken from MediaPolicy.isPreviewable. It gates the player listener, the resume of playback
     * and the saving of the playing flag.
     */
    private boolean isVideoPost;

    protected TextView body;
    protected CustomWebView webView;

    protected TextView categories;
    protected TextView pointsBanner;
    protected TextView streamBanner;
    protected TextView liveStreamBadge;
    protected DocumentsView documents;
    protected DiscussionHeaderView discussionHeader;
    protected MediaView mediaView;
    protected QuickPollView quickPoll;

    protected ImageQuickPollView imageQuickPoll;
    protected TextView viewCount;
    protected TranslateView translateView;
    /**
     * Holds the helper bound for the most recent link click, so that onStop can unbind it.
     */
    private CustomTabHelper customTabHelper;

    public ViewPostFullFragment() {
    }

    /**
     * The argument keys match those read back in onCreateView, onStart and onMediaViewEvent.
     * activityId is unboxed by putLong, so a null value throws NullPointerException.
     */
    public static ViewPostFullFragment newInstance(String postId, Long activityId, String reason) {
        ViewPostFullFragment fragment = new ViewPostFullFragment();

        // Supply parameters as arguments.
        Bundle args = new Bundle();
        args.putString("com.garlevio.android.voicestorm.PostId", postId);
        args.putLong("com.garlevio.android.voicestorm.ActivityId", activityId);
        args.putString("com.garlevio.android.voicestorm.Reason", reason);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean canShowPoints() {
        return true;
    }

    /**
     * Shows the formatted "by author" string when the author name is non-empty, and hides the view
     * otherwise.
     */
    public void bindAuthor() {
        if (! TextUtils.isEmpty(post.author.author)) {
            author.setVisibility(View.VISIBLE);
            author.setText(getString(R.string.view_post_full_by_author, post.author.author));
        }
        else {
            author.setVisibility(View.GONE);
        }
    }

    /**
     * The web path is taken only when a web view exists and the post content is non-empty.
     * Otherwise both the container and the web view are hidden, and the plain body text is set
     * through setTextOrGone.
     */
    public void bindBody() {
        if ((webView != null) && (!TextUtils.isEmpty(post.content))) {
            String html = DiscussionPermissions.getHtmlContent(post);
            webView.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.VISIBLE);

            // The post HTML is rendered with JavaScript enabled and read as UTF-8.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // The style block goes in front of the post HTML so its CSS covers the whole body.
            // Empty em pairs are removed from the content first.
            WebViewHelper.loadHtml(webView, buildStyledHtml() + html.replace("<em></em>", ""));
            // Link taps in the body are routed through PostWebViewClient rather than left to
            // default WebView handling.
            webView.setWebViewClient(new PostWebViewClient());
            body.setVisibility(View.GONE);
        }
        else {
            ThemeResources.hideViews(webContainer, webView);
            ThemeResources.setTextOrGone(body, DiscussionPermissions.getPostBody(post));
        }
    }

    /**
     * Binds a fresh helper. On success it is stored in customTabHelper so onStop can unbind it. On
     * failure the field is cleared and null is returned, which makes the web client return false
     * so the WebView loads the link itself.
     */
    private CustomTabHelper createCustomTabHelper(Context context) {
        CustomTabHelper helper = new CustomTabHelper(null);
        if (helper.bind(context)) {
            Log.d("ViewPostFullFragment", "createCustomTabHelper: context: " + context);
            customTabHelper = helper;
        } else {
            customTabHelper = null;
        }
        return customTabHelper;
    }

    /**
     * Checks each link in turn: the deep-link router first, then search intents, then a custom
     * tab. Only if all of these fail does it leave the link to the WebView.
     */
    private class PostWebViewClient extends WebViewClient {
        private DeepLinkRouter linkRouter = DeepLinkRouter.getInstance();

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false hands a request without a URL back to the WebView.
            if (request.getUrl() == null) {
                return false;
            }

            String url = request.getUrl().toString();
            if (linkRouter.canHandle(url)) {
                // The Reason and ActivityId from the host activity's intent are copied into the
                // router extras, so the target screen keeps the same attribution. A missing
                // ActivityId becomes -1.
                Intent intent = getHelperActivity().getIntent();
                linkRouter.getExtras()
                        .putString("com.garlevio.android.voicestorm.Reason", intent.getStringExtra("com.garlevio.android.voicestorm.Reason"))
                        .putLong("com.garlevio.android.voicestorm.ActivityId", intent.getLongExtra("com.garlevio.android.voicestorm.ActivityId", -1));
                ActivityNavigator.navigate(view.getContext(), linkRouter.getTarget(), linkRouter.getExtras().build());
                return true;
            }
            if (SearchIntents.canHandle(url)) {
                Intent intent = SearchIntents.createIntent(getContext(), url);
                startActivity(intent);
                return true;
            }

            // This point is reached only for links that neither the deep-link router nor
            // SearchIntents accepts.
            CustomTabHelper helper = createCustomTabHelper(getContext());
            if (helper != null) {
                // The tab toolbar uses the app's primary color and a back-arrow close icon.
                CustomTabsIntent intent = helper
                        .getIntentBuilder()
                        .setToolbarColor(VoiceStormApp.instance.getPrimaryColor())
                        .setCloseButtonIcon(BitmapUtils.fromDrawable(getContext(), R.drawable.ic_arrow_back))
                        .build();

                helper.openUrl(getContext(), intent, url);

                return true;
            }
            // False lets the WebView load the URL inline when no custom tab helper could be bound.
            return false;
        }
    }

    /**
     * Opens the text track dialog using the country locale, or the device default when that is
     * null. It does nothing when the fragment manager is null.
     */
    @Override
    public void onCaptionsChanged(TextTrackOption textTrackOption) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Locale lcl = ActivityUtils.getCountryLocale();
            SelectTextTrackDialog.show(fm, textTrackOption,
                    lcl != null ? lcl : Locale.getDefault());
        }
    }

    @Override
    public void onMediaViewEvent(MediaViewTracker tracker, DsApiEnums.MediaViewEventTypeEnum eventType) {
        // Events are tracked only while the fragment is active. The activity id becomes the source
        // only when it is positive: 42 gives "42", while 0 or a missing id gives null.
        if (isFragmentActive()) {
            DsApiEnums.UserActivityReasonEnum userActivityReason = (DsApiEnums.UserActivityReasonEnum) HelperFragment.getEnum(
                    DsApiEnums.UserActivityReasonEnum.class, argumentsOrEmpty(), "com.garlevio.android.voicestorm.Reason");
            Long activityId = argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.ActivityId", 0L);
            String src = activityId > 0 ? String.valueOf(activityId) : null;
            MediaViewTracker.trackEvent(eventType, post.postId, userActivityReason, src);
        }
    }

    /**
     * Joins the category names with ", ", so categories A, B and C give "A, B, C". A null or empty
     * list sets null text. The click listener is attached either way, and onClick tells the
     * categories view apart by its ID.
     */
    private void bindCategories() {
        String categoryList = null;
        if (post.categories != null && post.categories.size() != 0) {
            categoryList = post.categories.get(0).name;
            for (int i = 1; i < post.categories.size(); i++) {
                categoryList += ", " + post.categories.get(i).name;
            }
        }
        categories.setText(categoryList);
        categories.setOnClickListener(this);
    }

    /**
     * Order matters: bindTitle runs before bindQuickPoll and bindImageQuickPoll, so a poll can
     * hide the title afterward. None of these calls read mediaState, so this can run before
     * mediaState is built. onTranslate calls it again.
     */
    private void bindPost() {
        bindStreamBanners();
        bindSharePoints();
        bindTitle();
        bindSubtitle();
        bindAuthor();
        bindBody();
        bindQuickPoll();
        bindImageQuickPoll();
        bindCategories();
        bindViewCount();
        bindDocuments();
        bindDiscussion();
        translateView.bind(post, this);
    }

    /**
     * True only when both the display and the media are wider than tall. A 1920x1080 display
     * (1.78) with a 1280x720 video (1.78) gives true. A portrait 1080x1920 display (0.56) gives
     * false whatever the video. mediaState.media must be non-null.
     */
    private boolean isMediaLandscape() {
        DisplayMetrics displayMetrics = DimensionUtils.getDisplayMetrics(getContext());
        float displayAspectRatio = (float) displayMetrics.widthPixels / (float) displayMetrics.heightPixels;
        float videoAspectRatio = (float) mediaState.media.width / (float) mediaState.media.height;
        return (1 < displayAspectRatio) && (1 < videoAspectRatio);
    }

    private void launchFullscreenVideo() {
        // Merges the fragment arguments, the post id and the arguments FullscreenVideoActivity
        // builds from the media. The result comes back to onActivityResult under the same request
        // code.
        Bundle videoBundle = BundleBuilder.from(getArguments())
                .putString("com.garlevio.android.voicestorm.PostId", post.postId)
                .merge(FullscreenVideoActivity.buildArguments(mediaState.media))
                .build();

        Intent intent = new Intent(getContext(), FullscreenVideoActivity.class);
        intent.putExtras(videoBundle);
        startActivityForResult(intent, 7319);
    }

    private void startInlineVideo() {
        // Does nothing unless the resolved media is a video.
        if (mediaState.isVideo()) {
            mediaView.loadNativeVideo(mediaState.media);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ViewPostFullFragment", "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);

        // For the fullscreen video request, the result code named orientation change in the log
        // (2) resumes the video inline. Cancel and video-ended (1) only log.
        if (requestCode == 7319) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: Activity.RESULT_CANCELED");
                    break;
                case 2:
                    Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: FullscreenVideoActivity.RESULT_ORIENTATION_CHANGE");
                    startInlineVideo();
                    break;
                case 1:
                    Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: FullscreenVideoActivity.RESULT_VIDEO_ENDED");
                    break;
                default:
                    Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: default: " + resultCode);
                    break;
            }
        }
        else if (liveStreamHelper != null && !liveStreamHelper.onActivityResult(requestCode, resultCode, data)) {
            Log.d("ViewPostFullFragment", "onActivityResult: " + requestCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Shared by the categories view and the media view, since both register this fragment. A
     * categories tap opens the category list through PostTaskFragment. A media tap opens the live
     * stream view for live-stream posts, or the pinch-to-zoom screen for a non-video image.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.post_categories) {
            PostTaskFragment taskFragment = PostTaskFragment.getInstance(getParentFragmentManager());
            taskFragment.openCategories(post.postId);
            return;
        }
        if (post.isLiveStream) {
            openLiveStreamView();
        }
        else if (!mediaState.isVideo() && mediaState.isImage()) {
            PinchToZoomActivity.start(getHelperActivity(), mediaState.imageInfo.url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state takes precedence over the intent, so on recreation only the playing flag is
        // restored and openLiveStream stays false. getBoolean gives false for a missing key.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("BUNDLE_NATIVE_VIDEO_PLAYING")) {
                nativeVideoPlaying = savedInstanceState.getBoolean("BUNDLE_NATIVE_VIDEO_PLAYING");
            }
        }
        else {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                nativeVideoPlaying = bundle.getBoolean("BUNDLE_NATIVE_VIDEO_PLAYING");
                openLiveStream = getHelperActivity().getIntent().getBooleanExtra("com.garlevio.android.voicestorm.OpenLiveStream", false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(inflater.inflate(R.layout.fragment_view_post_full, container, false));
        // Pull-to-refresh is turned off for this screen. onRefresh also clears the indicator
        // straight away.
        swipeRefreshLayout.setEnabled(false);

        //load the post
        post = loadPost(argumentsOrEmpty().getString("com.garlevio.android.voicestorm.PostId"));
        // With no post the fragment has no view. Every view field stays null, which is why
        // onDestroyView and dispatchMediaDisplayHint check mediaView.
        if (post == null) {
            return null;
        }
        // The loaded post is handed to the superclass as a one-item list.
        setPosts(Collections.singletonList(post));

        this.scrollView = (NestedScrollView) findView(R.id.scroll_view);
        this.webContainer = (ViewGroup) findView(R.id.post_web_content_container);
        this.webView = WebViewHelper.create(webContainer);
        this.body = (TextView) findView(R.id.post_body);
        this.quickPoll = (QuickPollView) findView(R.id.post_quick_poll);
        this.imageQuickPoll = (ImageQuickPollView) findView(R.id.image_quick_poll);
        this.title = (TextView) findView(R.id.post_title);
        this.subtitle = (TextView) findView(R.id.post_subtitle);
        this.author = (TextView) findView(R.id.post_author);
        this.categories = (TextView) findView(R.id.post_categories);
        this.viewCount = (TextView) findView(R.id.post_view_count);
        this.pointsBanner = (TextView) findView(R.id.post_points_banner);
        this.streamBanner = (TextView) findView(R.id.post_stream_banner);
        this.liveStreamBadge = (TextView) findView(R.id.live_stream_badge);
        this.documents = (DocumentsView) findView(R.id.documents_view);
        this.discussionHeader = (DiscussionHeaderView) findView(R.id.post_discussion_header_view);
        this.translateView = (TranslateView) findView(R.id.post_translation_view);

        //post display
        this.mediaView = (MediaView) findView(R.id.post_media_container);

        bindPost();

        ImageButton postLock = (ImageButton) findView(R.id.post_lock);
        // The lock icon appears only for posts that cannot be shared.
        postLock.setVisibility(post.sharable ? View.GONE : View.VISIBLE);
        TextView publishDate = (TextView) findView(R.id.post_publish_date);
        // Social posts show their start date, and all other posts show their publish date.
        publishDate.setText(DateFormatter.formatDate(getContext(),
                (post.isSocialPost ? post.startDate : post.publishDate)));

        // Set up for media component
        mediaState = new MediaInfo();
        // The maximum media width is asked of the host activity, based on the media view and the
        // container.
        mediaState.maxWidth = getHelperActivity().getMediaWidth(mediaView, container);
        isVideoPost = MediaResolver.MediaPolicy.isPreviewable(post);

        // The cover image is first sized to maxWidth. It is re-fetched at the media's own width
        // once resolve succeeds.
        mediaState.imageInfo = DsApiUtilities.getPostImage(post, mediaState.maxWidth);
        if (MediaResolver.resolve(post, mediaState.maxWidth, mediaState)) {
            mediaState.imageInfo = DsApiUtilities.getPostImage(post, mediaState.media.width);
            if (isVideoPost) {
                mediaView.setPlayerListener(new MediaViewTracker(this));
            }
            // Give the cover image the media's dimensions when they are known
            if (mediaState.imageInfo != null && mediaState.media.width > 0) {
                mediaState.imageInfo.width = mediaState.media.width;
                mediaState.imageInfo.height = mediaState.media.height;
            }
        }
        else if (post.imageGallery != null && post.imageGallery.size() > 1) {
            mediaState.gallery = DsApiUtilities.getGalleryImages(post.imageGallery,
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels / 2);
            mediaState.imageInfo = null;
            mediaState.media = null;
        }
        else {
            // Falls back to a single cover image sized to maxWidth.
            mediaState.imageInfo = DsApiUtilities.getPostImage(post, mediaState.maxWidth);
        }
        mediaView.bind(mediaState);
        mediaView.setOnClickListener(this);
        mediaView.setFullScreenListener(this);
        mediaView.setCaptionsChangeListener(this);
        mediaView.setGalleryListener(this);

        // A gallery takes the full width, with the fixed height stored in mediaState.
        if (mediaState.isGallery()) {
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaState.height);
            mediaView.setLayoutParams(lp);
        }

        // Resume native video playback: fullscreen for landscape media, inline otherwise
        if (this.isVideoPost && nativeVideoPlaying) {
            if (isMediaLandscape()) {
                launchFullscreenVideo();
            }
            else {
                startInlineVideo();
            }
        }

        // The banner's layout params are passed only when the banner exists. The styling is told
        // whether the media is compact and whether the post is a video or a gallery.
        RelativeLayout.LayoutParams pointlp = null;
        if (pointsBanner != null) {
            pointlp = (RelativeLayout.LayoutParams) pointsBanner.getLayoutParams();
        }
        PostView.styleTextView(getContext(), this.pointsBanner, pointlp, canShowPoints(),
                mediaState.isCompact(), post.getPostType() == DsApiEnums.ArticleTypeEnum.Video
                        || mediaState.isGallery());

        scrollView.performClick();
        // A swipe anywhere on the scroll view acts as the back button.
        scrollView.setOnTouchListener(new SwipeTouchListener(getContext())
        {
            @Override
            public boolean onSwipe() {
                getActivity().onBackPressed();
                return true;
            }
        });

        return getContentView();
    }

    /**
     * Resets the media view when the view is torn down. The null check covers the case where
     * onCreateView returned no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaView != null) {
            mediaView.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the media view it is hidden while paused. onResume sends VISIBLE to match.
        dispatchMediaDisplayHint(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh is disabled, so any refresh that does fire just stops the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchMediaDisplayHint(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The playing flag is stored only for video posts. onCreate reads it back on recreation.
        if (this.isVideoPost) {
            outState.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", this.mediaView.isVideoPlaying());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Opens the view session with the reason argument, and with the activity id as the source
        // only when it is positive. onStop closes the same session for the post.
        DsApiEnums.UserActivityReasonEnum userActivityReason = (DsApiEnums.UserActivityReasonEnum) HelperFragment.getEnum(
                DsApiEnums.UserActivityReasonEnum.class, argumentsOrEmpty(), "com.garlevio.android.voicestorm.Reason");
        String src = null;
        if (argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.ActivityId") > 0) {
            src = String.valueOf(argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.ActivityId"));
        }
        PostViewSession.getInstance().start(post, userActivityReason, src);
    }

    @Override
    public void onStop() {
        Log.d("ViewPostFullFragment", "onStop: ");
        // The custom tab helper is unbound before super.onStop, and the field is cleared so a
        // later click binds a new one.
        if (customTabHelper != null) {
            customTabHelper.unbind(getContext());
            customTabHelper = null;
        }
        super.onStop();
        PostViewSession.getInstance().stop(post);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment with its host only when the host is a ViewPostFullActivity.
        // Android calls onViewCreated only when onCreateView returned a view, so post is loaded
        // here.
        if (getHelperActivity() instanceof ViewPostFullActivity) {
            ((ViewPostFullActivity) getHelperActivity()).setPostFragment(this);
        }

        if (openLiveStream) {
            getLiveStreamHelper().open(post);
        }
    }

    @Override
    public void onTranslate(DsApiPost post) {
        // Rebuilds every text section after a translation. The media setup is left untouched.
        bindPost();
    }

    @Override
    public void openImageGallery() {
        // Adds the gallery fragment over R.id.container and onto the back stack under its tag, so
        // Back returns to this post.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ViewPostImageGalleryFragment fragment = ViewPostImageGalleryFragment.newInstance(post.postId);
        ft.add(R.id.container, fragment,
                ViewPostImageGalleryFragment.FRAGMENT_TAG)
                .addToBackStack(ViewPostImageGalleryFragment.FRAGMENT_TAG)
                .commit();
    }

    // Override in descendants
    protected DsApiPost loadPost(String postId) {
        // Returning null here makes onCreateView produce no view.
        return ActivityHelper.getPostById(postId);
    }

    @Override
    public boolean onFullscreenRequested(View view) {
        // Delegates to MediaView and reports whether fullscreen was opened.
        boolean success = MediaView.openFullscreen(getActivity(), mediaView, view, post.postId);
        return success;
    }

    @Override
    public void onExitFullScreen(View view) {
    }

    @Override
    public void onDocumentsLoaded(DocumentsView documentsView) {
    }

    @Override
    public void onDocumentClick(DocumentsView documentsView, DsApiDocumentInfo docInfo) {
        onDocumentClicked(documentsView, docInfo);
    }

    /** A tap on one of the post's documents: a screen showing the post to a non-member overrides it. */
    public void onDocumentClicked(DocumentsView documentsView, DsApiDocumentInfo docInfo) {
        // When the document cannot be opened directly, it is downloaded through PostTaskFragment.
        // When it opens, a download event is tracked with reason Organic and no source.
        if (!DocumentsView.openDocument(getContext(), docInfo)) {
            PostTaskFragment.getInstance(getFragmentManager()).downloadDocument(docInfo);
        }
        else {
            AnalyticsDispatcher.INSTANCE.track(new DocumentDownloadTrack(docInfo.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
        }
    }

    private void dispatchMediaDisplayHint(int hint) {
        // A null mediaView means onCreateView returned early, so there is nothing to notify.
        if (mediaView != null) {
            mediaView.dispatchDisplayHint(hint);
        }
    }

    /**
     * Reads the raw text resource named "style", wraps it in style tags and swaps the exact text
     * "color : #07e;" for the app's primary color in hex. A rule written with different spacing is
     * left unchanged.
     */
    private String buildStyledHtml() {
        // style replace, using custom css text replacement
        String styleHtml = "";
        String cssStyleFile = "style";
        String css = DimensionUtils.readRawText(cssStyleFile, getContext());
        String tag = "style";
        styleHtml += "<" + tag + ">" + css + "</" + tag + ">";
        styleHtml = styleHtml
                .replace("color : #07e;", "color : " + ResourceUtils.toHexColor(VoiceStormApp.instance.getPrimaryColor()) + "; ");
        return styleHtml;
    }

    public void bindDiscussion() {
        discussionHeader.setVisibility(View.VISIBLE);
        discussionHeader.setHorizontalMarginsForTopBorder(0);
        // The host activity is cast to ActionListener, so a host that does not implement it throws
        // ClassCastException here.
        discussionHeader.setCallback((DiscussionHeaderView.ActionListener) getActivity());
        discussionHeader.bindPost(post, true);
    }

    public void bindDocuments() {
        // The documents view is shown only when the post has at least one document, with this
        // fragment listening for taps.
        if (post.documents != null && post.documents.size() != 0) {
            documents.setDocuments(post.documents);
            documents.setEventListener(this);
            documents.setVisibility(View.VISIBLE);
        }
        else {
            documents.setVisibility(View.GONE);
        }
    }

    public void bindImageQuickPoll() {
        if (imageQuickPoll != null) {
            // When the post is an image poll, the image poll view is shown and the title is
            // hidden. bindQuickPoll excludes image polls, so at most one of the two poll views is
            // visible.
            if (PollPostChecker.isImagePoll(post)) {
                imageQuickPoll.bind(post);
                imageQuickPoll.setVisibility(View.VISIBLE);
                imageQuickPoll.setOnItemPollOptionImageClickLister(this);
                title.setVisibility(View.GONE);
            }
            else {
                imageQuickPoll.setVisibility(View.GONE);
            }
        }
    }

    public void bindQuickPoll() {
        if (quickPoll != null) {
            // The text quick poll is used only for non-image polls. It also hides the title that
            // bindTitle has just shown.
            if (PollPostChecker.isQuickPoll(post) && !PollPostChecker.isImagePoll(post)) {
                this.quickPoll.setVisibility(View.VISIBLE);
                this.quickPoll.bind(this.post);
                this.quickPoll.setListener(this);
                title.setVisibility(View.GONE);
            }
            else {
                quickPoll.setVisibility(View.GONE);
            }
        }
    }

    public void bindStreamBanners() {
        // The live-stream title and status are each set through setTextOrGone.
        ThemeResources.setTextOrGone(this.streamBanner, DiscussionPermissions.getLiveStreamTitle(getContext(), this.post));
        ThemeResources.setTextOrGone(this.liveStreamBadge, DiscussionPermissions.getLiveStreamStatus(getContext(), this.post));
    }

    public void bindSharePoints() {
        // The points banner appears only for sharable posts worth more than zero points.
        if (post.sharable && post.sharePoints > 0) {
            pointsBanner.setText(getContext().getString(R.string.post_share_points,
                    post.sharePoints));
            pointsBanner.setVisibility(View.VISIBLE);
        } else {
            pointsBanner.setVisibility(View.GONE);
        }
    }

    public void bindTitle() {
        String titleText = DiscussionPermissions.getPostTitle(post);

        // The title is always made visible here. A poll binding that runs later may hide it again.
        title.setVisibility(View.VISIBLE);
        title.setText(titleText);
    }

    public void bindSubtitle() {
        if (! TextUtils.isEmpty(post.tagLine)) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(post.tagLine);
        }
        else {
            subtitle.setVisibility(View.GONE);
        }
    }

    public void bindViewCount() {
        // The plural form is chosen by the count cast to int, while the number shown comes from
        // formatCount. The text starts with ", ".
        if (post.statistics.viewedCount > 0) {
            viewCount.setVisibility(View.VISIBLE);
            viewCount.setText(", " + getContext().getResources().getQuantityString(R.plurals.post_views_count, (int) post.statistics.viewedCount, DimensionUtils.formatCount(post.statistics.viewedCount)));
        } else {
            viewCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPollOptionImageClick(PollOptionGroupView pollOptionGroupView, long pollId, int startPosition) {
        // Returns quietly when the fragment is detached or the option group has no view model.
        // Otherwise the image pager opens at the tapped position.
        if (getHelperActivity() == null) {
            return;
        }
        ImageQuickPollViewModel imageQuickPollViewModel = pollOptionGroupView.getImageQuickPollViewModel();
        if (imageQuickPollViewModel == null) {
            return;
        }
        ImagePager.Companion.show(getParentFragmentManager(), imageQuickPollViewModel.getPagerImages(getHelperActivity().getImageOptions()), startPosition);
    }

    // live stream action
    private void openLiveStreamView() {
        getLiveStreamHelper().open(post);
    }

    private LiveStreamHelper getLiveStreamHelper() {
        // Created once on first use. onClick and onViewCreated share the instance, and
        // onActivityResult uses it once it exists.
        if (liveStreamHelper == null) {
            liveStreamHelper = new LiveStreamHelper(getHelperActivity());
        }
        return liveStreamHelper;
    }
}
