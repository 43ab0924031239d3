/*
 * Renders one feed post as a compound RelativeLayout. onFinishInflate looks up the child views
 * once and stores their inflated layout params. bind then fills the children from a DsApiPost and
 * rebuilds the media, inner-container, share-points and title layout from copies of those stored
 * params. Taps on children come back through onClick and go to an ItemActionListener, reaction
 * picks go to a ReactionCallback, and other listeners are handed straight to the child views.
 * currentPost, postMedia and creatorUserId keep the result of the latest bind for click handling,
 * translation rebinding and the bookmark toggle, so bind must follow inflation and may be repeated
 * on a recycled view.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.analytics.SearchPostsCaughtException;
import com.garlevio.android.voicestorm.channel.ChannelHelper;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.feed.ShareView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.android.voicestorm.viewpost.MediaGalleryAdapter;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiMatchRange;
import com.garlevio.dsapi.v1.type.DsApiMatchRegion;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dscore.ui.components.DsTextView;

import api.endpoints.UserEndpoints;
import app.analytics.AnalyticsDispatcher;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.FullscreenController;
import app.bindingadapters.MediaResolver;

import strings.StringTruncator;

import java.util.List;
import java.util.Map;

import filters.MaxLengthFilter;

import polls.PollPostChecker;

import session.SessionManager;

import utils.DateFormatter;
import utils.DimensionUtils;
import utils.ThemeResources;

/**
 * The class implements the click, long-click, reaction and translate listener interfaces itself,
 * so child views can register this instance directly. A layout may leave out many children, which
 * is why most of them are null-checked before use. innerContainer and titleView are used during
 * inflation without a check, so any layout that uses this class must supply them.
 */
public class PostView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, SocialReactionsView.ReactionClickListener, TranslateView.TranslateListener {
    protected ImageView pinnedIcon;
    protected TextView permalinkView;
    protected TextView publishDateView;
    protected TextView bylineView;
    protected TextView categoriesView;
    protected TextView viewCountView;
    protected View permalinkContainer;
    protected QuickPollView quickPollView;
    protected TextView subtitleView;
    protected TextView titleView;
    protected TextView titleAltView;
    protected TextView streamBannerView;
    protected TextView bodyView;
    protected TextView sharePointsView;
    protected TextView userShareCountView;
    protected ImageButton lockButton;
    protected LinearLayout menuLayout;

    protected LinearLayout scheduledDateLayout;
    protected DsTextView scheduledMonthView;
    protected DsTextView scheduledDayView;

    protected DsTextView liveStreamBadgeView;

    protected NoteView noteView;
    public MediaView mediaView;
    protected View menuView;
    protected View bookmarkView;
    protected DocumentsView documentsView;
    protected AuthorView authorView;
    protected CreatorView creatorView;
    /**
     * When this is null the inner container stops being clickable; see setViewCallback.
     */
    protected ItemActionListener viewCallback;
    protected ReactionCallback reactionCallback;
    protected ViewGroup innerContainer;
    protected ViewGroup upperContainer;
    private ViewGroup lowerContainer;
    private ViewGroup bottomContainer;

    protected DsButton watchLiveButton;

    protected ShareView shareView;
    protected DiscussionHeaderView discussionHeaderView;
    protected ImageQuickPollView imageQuickPollView;
    private SocialReactionsView reactionsView;
    private TranslateView translateView;
    /**
     * Post from the latest bind. onClick reads it for the categories and tag callbacks, and
     * toggleBookmark captures it.
     */
    private DsApiPost currentPost;
    /**
     * Set to 0 when the post has no creatorInfo; onClick treats 0 as meaning there is no profile
     * to open.
     */
    private long creatorUserId;
    /**
     * These params are captured once in onFinishInflate. Each layout update builds a modified copy
     * of them, so every bind starts from the inflated state instead of stacking rules from earlier
     * binds.
     */
    private ViewGroup.LayoutParams innerLayoutParams;
    private RelativeLayout.LayoutParams sharePointsLayoutParams;
    private ViewGroup.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams titleLayoutParams;
    private ViewGroup.MarginLayoutParams mediaMarginParams;

    /**
     * Filter arrays applied before text is set: 300 for bodies, 280 for short social text and 80
     * for titles, each passed to MaxLengthFilter. noFilters is an empty array, which removes
     * whatever filters a previous bind left on a recycled view.
     */
    InputFilter[] bodyFilters = {new MaxLengthFilter(300)};
    InputFilter[] shortFilters = {new MaxLengthFilter(280)};
    InputFilter[] titleFilters = {new MaxLengthFilter(80)};
    InputFilter[] noFilters = {};

    /**
     * A null textView does nothing. Null filters keep the view's current filters, while an empty
     * array removes them. Filters are set before the text, so TextView.setText runs the new text
     * through them.
     */
    private static void setFilteredText(TextView textView, InputFilter[] filters, CharSequence text) {
        if (textView != null) {
            if (filters != null) {
                textView.setFilters(filters);
            }
            textView.setText(text);

        }
    }

    /**
     * Returns s unchanged when it fits; otherwise returns its first max characters via
     * StringTruncator. For example, a 40-character author name with max 35 keeps 35 characters. s
     * must not be null.
     */
    private String truncate(String s, int max) {
        if (s.length() > max) {
            return StringTruncator.subSequence(s, 0, max).toString();
        }
        return s;

    }

    /**
     * Resolved once from resources in onFinishInflate and reused on every bind.
     */
    private int socialBackgroundColor;
    /**
     * Created once in onFinishInflate, then reset and refilled by each bind; onTranslate reads its
     * position to rebind at the same index.
     */
    public MediaInfo postMedia;
    int adapterPosition = 0;


    public PostView(Context context) {
        this(context, null);
    }

    public PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Social-provider posts and live streams get the social background colour. All other posts
     * clear the background, so a recycled view does not keep the tint of the previous post.
     */
    private void updateBackground(final DsApiPost post) {
        if (DiscussionPermissions.isSocialProvider(post.provider) || post.isLiveStream) {
            innerContainer.setBackgroundColor(socialBackgroundColor);
        } else {
            innerContainer.setBackground(null);
        }
    }

    /**
     * Receives reaction picks forwarded by onReactionSelected, together with this PostView.
     */
    public interface ReactionCallback {
        void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType);
    }

    /**
     * Target of the taps that onClick routes: a general item tap, the categories label with the
     * current post, and the subtitle with the post's tagLine.
     */
    public interface ItemActionListener {
        void onItemClick(PostView postView);

        void onCategoriesClick(PostView postView, DsApiPost post);

        void onTagClick(String tag);
    }

    /**
     * The share and documents views are tagged only when present. discussionHeaderView is tagged
     * without a check, so it must exist in the layout.
     */
    public void setTagToThisAndChildViews(Object objectToTag) {
        setTag(objectToTag);
        discussionHeaderView.setTag(objectToTag);
        if (shareView != null) {
            shareView.setTag(objectToTag);
        }
        if (documentsView != null) {
            documentsView.setTag(objectToTag);
        }
    }

    /**
     * As with tagging, the discussion header is updated without a null check.
     */
    public void setAdapterPositionToThisAndChildViews(int position) {
        setAdapterPosition(position);
        discussionHeaderView.setAdapterPosition(position);
    }

    /**
     * Each listener setter below hands the listener to one child view and silently does nothing
     * when the layout lacks that child, including any call made before onFinishInflate has looked
     * the children up.
     */
    public void setQuickPollCallback(QuickPollView.QuickPollListener listener) {
        if (quickPollView != null) {
            quickPollView.setListener(listener);
        }
    }

    public void setOnItemPollOptionImageClickListener(PollOptionGroupView.PollOptionImageListener listener) {
        if (imageQuickPollView != null) {
            imageQuickPollView.setOnItemPollOptionImageClickLister(listener);
        }
    }

    public void setDocumentEventListener(DocumentsView.DocumentEventListener listener) {
        if (documentsView != null) {
            documentsView.setEventListener(listener);
        }
    }

    public void setShareCallback(ShareView.ShareListener callback) {
        if (shareView != null) {
            shareView.setCallback(callback);
        }
    }

    /**
     * Although it shares the setShareCallback name, this overload only stores the callback that
     * onReactionSelected forwards reaction picks to.
     */
    public void setShareCallback(ReactionCallback callback) {
        this.reactionCallback = callback;
    }

    public void setDiscussionCallback(DiscussionHeaderView.ActionListener callback) {
        if (discussionHeaderView != null) {
            discussionHeaderView.setCallback(callback);
        }
    }

    public void setMediaCallback(MediaGalleryAdapter.MediaCallback callback) {
        if (mediaView != null) {
            mediaView.setGalleryListener(callback);
        }
    }

    public void setPlaybackCallback(VideoPlayerView.PlaybackCallback callback) {
        if (mediaView != null) {
            mediaView.setPlayerListener(callback);
        }
    }

    public void setFullScreenListener(FullscreenController.FullScreenListener listener) {
        if (mediaView != null) {
            mediaView.setFullScreenListener(listener);
        }
    }

    public void setCaptionsChangeListener(ExoPlayerView.CaptionsChangeListener listener) {
        if (mediaView != null) {
            mediaView.setCaptionsChangeListener(listener);
        }
    }

    /**
     * Registers or removes this view as the inner container's click listener.
     * View.setOnClickListener(null) does not clear the clickable flag, so the container is also
     * made non-clickable explicitly and stops consuming taps.
     */
    public void setViewCallback(ItemActionListener callback) {
        this.viewCallback = callback;

        if (viewCallback != null) {
            innerContainer.setOnClickListener(this);
        } else {
            innerContainer.setOnClickListener(null);
            innerContainer.setClickable(false);
        }
    }

    /**
     * Dispatches on the clicked child's id, and most ids end in onItemClick. The categories and
     * subtitle cases read currentPost, so they assume bind has already run. Ids with no case of
     * their own, such as the title and body views, take the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_inner_view_container:
            case R.id.post_publish_date:
                if (viewCallback != null) {
                    viewCallback.onItemClick(this);
                }
                break;
            case R.id.post_permalink:
            case R.id.post_view_now:
                if (viewCallback != null) {
                    viewCallback.onItemClick(this);
                }
                break;
            // The creator row opens the creator's profile when bind found a creator id; otherwise
            // it behaves like a general item tap.
            case R.id.post_creator_view:
                if (creatorUserId != 0) {
                    ActivityNavigator.openProfile(getContext(), creatorUserId);
                } else if (viewCallback != null) {
                    viewCallback.onItemClick(this);
                }
                break;
            case R.id.post_categories:
                if (viewCallback != null) {
                    viewCallback.onCategoriesClick(this, currentPost);
                }
                break;
            case R.id.post_subtitle:
                if (viewCallback != null) {
                    viewCallback.onTagClick(currentPost.tagLine);
                }
                break;
            case R.id.view_media_image:
                if (viewCallback != null) {
                    viewCallback.onItemClick(this);
                }
                break;
            // Taps on the native video are consumed without reaching any callback.
            case R.id.view_media_native_video:
                break;
            default:
                if (viewCallback != null) {
                    viewCallback.onItemClick(this);
                }
                break;
        }
    }

    /**
     * Looks up every child once after inflation and captures the layout params that the later
     * copy-based updates start from. Only innerContainer and titleView are dereferenced without a
     * check; every other lookup tolerates a missing view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        menuView = findViewById(R.id.menu_post);
        bookmarkView = findViewById(R.id.bookmark_post);
        if (bookmarkView != null) {
            bookmarkView.setOnClickListener(v -> toggleBookmark());
        }

        innerContainer = findViewById(R.id.post_inner_view_container);
        innerContainer.setOnClickListener(this);

        menuLayout = findViewById(R.id.menu_layout);

        lowerContainer = findViewById(R.id.post_lower_view_container);
        pinnedIcon = findViewById(R.id.post_pinned);
        creatorView = findViewById(R.id.post_creator_view);
        if (creatorView != null) {
            creatorView.setOnClickListener(this);
        }
        upperContainer = findViewById(R.id.post_upper_view_container);
        // Captured before any bind changes the container's params; updateInnerLayout restores or
        // copies this value.
        innerLayoutParams = innerContainer.getLayoutParams();

        bottomContainer = findViewById(R.id.post_bottom_view_container);
        if (bottomContainer != null) {
            bottomLayoutParams = bottomContainer.getLayoutParams();
        }

        titleView = findViewById(R.id.post_title);
        titleAltView = findViewById(R.id.post_title_alt);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (titleAltView != null) {
            titleAltView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The cast requires the title's parent to be a RelativeLayout; updateTitleLayout and bind
        // copy these params.
        titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        subtitleView = findViewById(R.id.post_subtitle);
        bylineView = findViewById(R.id.post_author);
        bodyView = findViewById(R.id.post_body);

        mediaView = findViewById(R.id.post_media_container);
        if (mediaView != null) {
            mediaView.setOnClickListener(this);
            mediaView.setOnLongClickListener(this);
            // The cast requires mediaView's parent to supply margin params; updateMediaLayout
            // builds its params from these margins.
            mediaMarginParams = (ViewGroup.MarginLayoutParams) mediaView.getLayoutParams();
        }
        noteView = findViewById(R.id.note_view);
        authorView = findViewById(R.id.post_author_view);
        scheduledDateLayout = findViewById(R.id.livestream_scheduled_date);
        scheduledMonthView = findViewById(R.id.livestream_scheduled_month);
        scheduledDayView = findViewById(R.id.livestream_scheduled_day);

        liveStreamBadgeView = findViewById(R.id.live_stream_badge);

        watchLiveButton = findViewById(R.id.post_view_watch_live_button);
        quickPollView = findViewById(R.id.post_quick_poll);
        imageQuickPollView = findViewById(R.id.post_image_quick_poll);

        documentsView = findViewById(R.id.documents_view);
        permalinkView = findViewById(R.id.post_permalink);
        if (permalinkView != null) {
            permalinkView.setTextColor(ThemeResources.getAccentColor(this));
            permalinkView.setOnClickListener(this);
        }
        categoriesView = findViewById(R.id.post_categories);
        viewCountView = findViewById(R.id.post_view_count);
        permalinkContainer = findViewById(R.id.post_permalink_view_count_container);
        publishDateView = findViewById(R.id.post_publish_date);
        if (publishDateView != null) {
            publishDateView.setOnClickListener(this);
        }

        sharePointsView = findViewById(R.id.post_points_banner);
        if (sharePointsView != null) {
            sharePointsLayoutParams = (RelativeLayout.LayoutParams) sharePointsView.getLayoutParams();
        }
        streamBannerView = findViewById(R.id.post_stream_banner);

        userShareCountView = findViewById(R.id.post_user_share_count);
        lockButton = findViewById(R.id.post_lock);
        if (lockButton != null) {
            lockButton.setOnClickListener(this);
        }
        reactionsView = findViewById(R.id.social_reactions_view);
        discussionHeaderView = findViewById(R.id.post_discussion_header_view);
        shareView = findViewById(R.id.post_share_view);
        socialBackgroundColor = ContextCompat.getColor(getContext(), R.color.bg_post_social_content);
        // bind calls reset on postMedia without a null check, so an empty instance must exist
        // before the first bind.
        postMedia = new MediaInfo(null, null, null);
        translateView = findViewById(R.id.post_view_translate_button);

    }

    /**
     * Consumes only long presses whose view id is the media image id; any other view returns false
     * so default long-press handling goes on. The banner toggles only when updateSharePoints has
     * given it text.
     */
    @Override
    public boolean onLongClick(View v) {
        if (R.id.view_media_image == v.getId()) {
            // long press on the image toggles the share points banner
            if (sharePointsView != null && !TextUtils.isEmpty(sharePointsView.getText())) {
                sharePointsView.setVisibility(sharePointsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * Paints the search match regions cached for this post id onto text that is already bound, so
     * it must run after bind. The region map is keyed by the MatchTypeEnum names. A title match
     * goes to titleAltView when the post has links and ChannelHelper does not support its
     * provider, and to titleView otherwise.
     */
    public void highlightSearchMatches(DsApiPost post) {
        Map<String, DsApiMatchRegion> matchRegionsMap = ActivityHelper.getSearchMatches(post.postId);
        if (matchRegionsMap != null) {
            if (matchRegionsMap.containsKey(DsApiEnums.MatchTypeEnum.PostTitle.toString())) {
                if (hasLinks(post) && !ChannelHelper.isSupported(post.provider)) {
                    highlightMatches(titleAltView, matchRegionsMap.get(DsApiEnums.MatchTypeEnum.PostTitle.toString()).ranges);
                } else {
                    highlightMatches(titleView, matchRegionsMap.get(DsApiEnums.MatchTypeEnum.PostTitle.toString()).ranges);
                }
            }
            if (matchRegionsMap.containsKey(DsApiEnums.MatchTypeEnum.PostDescription.toString())) {
                highlightMatches(bodyView, matchRegionsMap.get(DsApiEnums.MatchTypeEnum.PostDescription.toString()).ranges);
            }
        }
    }

    /**
     * Copies the view's current text into a SpannableString and lets
     * DiscussionPermissions.getMatchRanges produce the ranges to apply to that text. Each range
     * gets a background span from start to start+length; for example, start 4 and length 3
     * highlights characters 4 to 6. A null or empty range list leaves the text untouched.
     */
    private void highlightMatches(TextView textView, List<DsApiMatchRange> matchRanges) {
        if (textView != null && matchRanges != null && matchRanges.size() > 0) {
            CharSequence text = textView.getText();
            Spannable spannable = new SpannableString(text);
            List<DsApiMatchRange> ranges = DiscussionPermissions.getMatchRanges(text, matchRanges);

            for (DsApiMatchRange range : ranges) {
                int start = range.start;
                int end = range.start + range.length;
                try {
                    spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(),
                            R.color.search_posts_highlight_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IndexOutOfBoundsException exception) {
                    AnalyticsDispatcher.INSTANCE.track(new SearchPostsCaughtException(text.toString(), text.length(), range.start, range.length));
                }
            }

            textView.setText(spannable);
        }
    }

    /**
     * Returns false both for a null links list and for an empty one.
     */
    public static boolean hasLinks(DsApiPost post) {
        return (post.links != null && post.links.size() > 0);
    }

    public static String getDescriptionText(DsApiPost post) {
        return DiscussionPermissions.getFullDescription(post);
    }

    /**
     * Reads the current visibility of the author view and the alternate title, so it gives a
     * correct answer only after bind has set them. bind passes the result on as the anchor flag
     * for the share points, inner and media layouts.
     */
    private boolean canShowLowerPanel() {
        boolean showLower = true;
        if ((upperContainer != null && ThemeResources.containsView(upperContainer, R.id.dummy_anchor_view))
                || (authorView != null && authorView.getVisibility() == VISIBLE)
                || (titleAltView != null && titleAltView.getVisibility() == VISIBLE)) {
            showLower = false;
        }
        return showLower;
    }

    /**
     * Unlike canShowLowerPanel, this also returns false when the media view itself is visible or
     * when ThemeResources reports the upper container as anchored. The result decides whether the
     * title reserves end space for the menu.
     */
    private boolean canShowMedia() {
        boolean showMedia = true;
        if ((upperContainer != null && ThemeResources.isAnchored(upperContainer))
                || (authorView != null && authorView.getVisibility() == VISIBLE)
                || (titleAltView != null && titleAltView.getVisibility() == VISIBLE)
                || (mediaView != null && mediaView.getVisibility() == VISIBLE)) {
            showMedia = false;
        }
        return showMedia;
    }

    /**
     * A null textView returns first, which also covers layouts where the params were never
     * captured. Border styling takes priority over the transparent background. Each changed layout
     * is built on a copy, so the caller's stored params are not modified here.
     */
    public static void styleTextView(Context context, TextView textView, RelativeLayout.LayoutParams layoutParams, boolean anchorTopView, boolean useTransparentBg, boolean useBorder) {

        if (textView == null) {
            return;
        }

        if (useBorder) {
            textView.setBackgroundResource(R.drawable.bg_bottom_border);
            textView.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
        } else if (useTransparentBg) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_bg));
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
        }

        // With a border, the view is placed below the media container instead of aligning to its
        // bottom, and loses its top margin. With anchorTopView it keeps its rules and only loses
        // the top margin. In every other case the stored params are applied unchanged, which
        // undoes either change from an earlier bind.
        if (useBorder) {
            RelativeLayout.LayoutParams wrapLayoutParam = new RelativeLayout.LayoutParams(layoutParams); //copy existing layout params
            ThemeResources.copyLayoutParams(layoutParams, wrapLayoutParam);

            wrapLayoutParam.removeRule(RelativeLayout.ALIGN_BOTTOM);
            wrapLayoutParam.addRule(RelativeLayout.BELOW, R.id.post_media_container);
            wrapLayoutParam.topMargin = 0;
            textView.setLayoutParams(wrapLayoutParam);
        } else if (anchorTopView) {
            RelativeLayout.LayoutParams matchLayoutParam = new RelativeLayout.LayoutParams(layoutParams); //copy existing layout params
            ThemeResources.copyLayoutParams(layoutParams, matchLayoutParam);
            matchLayoutParam.topMargin = 0;
            textView.setLayoutParams(matchLayoutParam);
        } else {
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds fresh params from the inflated margins on every call. When the view is anchored and
     * the layout has neither a menu nor a bookmark view, the top margin is dropped. When
     * updateSize is set, which bind does for galleries, the height becomes postMedia.height in
     * pixels and the width becomes match_parent.
     */
    private void updateMediaLayout(boolean anchor, boolean updateSize) {
        if (mediaView == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mediaMarginParams); // copy existing params
        if (anchor && menuView == null && bookmarkView == null) {
            layoutParams.topMargin = 0;
        }

        if (updateSize) {
            //use absolute height and match parent for width
            layoutParams.height = postMedia.height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mediaView.setLayoutParams(layoutParams);
    }

    /**
     * Acts only when both the menu and the bookmark views exist. When anchored, a copy of the
     * inflated params is placed below menu_layout. Otherwise the inflated params are put back,
     * undoing an anchored earlier bind on a recycled view.
     */
    private void updateInnerLayout(boolean anchor, boolean fromCompact) {

        if (menuView == null || bookmarkView == null) {
            return;
        }

        if (anchor) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(innerLayoutParams); // copy existing params
            layoutParams.addRule(RelativeLayout.BELOW, R.id.menu_layout);
            innerContainer.setLayoutParams(layoutParams);
        } else {
            innerContainer.setLayoutParams(innerLayoutParams);
        }
    }

    /**
     * When media can be shown, the title's end margin is set to menuLayout's current width.
     * getWidth returns 0 until the menu has been laid out, in which case no space is reserved.
     * Otherwise the title goes back to its inflated params.
     */
    private void updateTitleLayout(boolean canShowMedia) {
        if (canShowMedia) {
            ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(titleLayoutParams);
            layoutParams.setMarginEnd(menuLayout.getWidth());
            titleView.setLayoutParams(layoutParams);
        } else {
            titleView.setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * The permalink is shown only when requested, when the post is not displayed in-app and when
     * it has a clean permalink. The text is a shortened form of the link, while the tag keeps the
     * full link.
     */
    private void updatePermalink(DsApiPost post, boolean showPermalink) {
        if (permalinkView != null) {
            if (showPermalink && post.getDisplayMode() != DsApiEnums.DisplayModeEnum.DisplayInApp
                    && !TextUtils.isEmpty(post.cleanPermaLink)) {
                permalinkView.setVisibility(VISIBLE);
                permalinkView.setText(DimensionUtils.shortenLink(post.cleanPermaLink));
                permalinkView.setTag(post.cleanPermaLink);
            } else {
                permalinkView.setVisibility(GONE);
            }
        }
    }

    /**
     * setTextSafely is used for views the layout may lack. The watch button's text is set on every
     * call, but the button is visible only while the live stream state is Running.
     */
    public void setLiveStreamState(DsApiPost post) {


        ThemeResources.setTextSafely(streamBannerView, DiscussionPermissions.getLiveStreamTitle(getContext(), post));
        ThemeResources.setTextSafely(liveStreamBadgeView, DiscussionPermissions.getLiveStreamStatus(getContext(), post));

        if (liveStreamBadgeView != null) {
            liveStreamBadgeView.setBackgroundColor(DiscussionPermissions.getLiveStreamColor(getContext(), post));
        }
        ThemeResources.setTextSafely(watchLiveButton, getContext().getString(R.string.watch_live_button));
        if (watchLiveButton != null) {
            watchLiveButton.setVisibility(post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Rebinds the whole view with the same post and the media position from the previous bind, so
     * every child is refreshed from the post.
     */
    @Override
    public void onTranslate(DsApiPost post) {
        bind(post, postMedia.position);
    }

    /**
     * Splits the formatted start date on spaces, using the first part as the month and the second
     * as the day; a value such as "A B" gives month A and day B. The month takes the app's primary
     * colour, and a missing post or start date hides the date layout.
     */
    private void setScheduledDate(DsApiPost post) {
        if (scheduledMonthView != null && scheduledDayView != null) {
            if (post != null && post.eventStartDate != null) {
                String[] scheduledFormatted = DateFormatter.ScheduledDateFormatter.formatScheduled(post.eventStartDate).split(" ");
                ThemeResources.setTextSafely(scheduledMonthView, scheduledFormatted[0]);
                scheduledMonthView.setTextColor(VoiceStormApp.instance.getPrimaryColor());
                ThemeResources.setTextSafely(scheduledDayView, scheduledFormatted[1]);
                scheduledDateLayout.setVisibility(View.VISIBLE);
            } else {
                scheduledDateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Where the text goes depends on the provider. Non-social posts get a title and a body. Social
     * posts with links are placed by channel type. Social posts without links put everything in
     * the title, except YouTube, which also fills the body. Visibility is then decided from
     * whatever text each view ended up with.
     */
    private void setTitleAndDescription(DsApiPost post) {
        // Clear any text left over from a recycled view before binding.
        setFilteredText(titleView, noFilters, null);
        setFilteredText(titleAltView, noFilters, null);
        setFilteredText(bodyView, noFilters, null);

        // Get channel type
        DsApiEnums.ChannelTypeEnum channelType;
        // A provider name that is not a ChannelTypeEnum constant becomes None, which matches no
        // case below. A social post of that kind therefore leaves all three views empty, and they
        // are hidden at the end.
        try {
            channelType = DsApiEnums.ChannelTypeEnum.valueOf(DiscussionPermissions.getChannelTypeName(post.provider));
        } catch (IllegalArgumentException e) {
            channelType = DsApiEnums.ChannelTypeEnum.None;
        }

        String description_post = DiscussionPermissions.getPostTitle(post);
        String description_post_body = DiscussionPermissions.getPostBody(post);

        // Non-social is title (titleView) and description (bodyView)
        if (!DiscussionPermissions.isSocialProvider(post.provider)) {
            setFilteredText(titleView, titleFilters, description_post);
            if (bodyView != null) {
                setFilteredText(bodyView, bodyFilters, description_post_body);
            }
        } else {
            // With links, the first link can be appended to the text, or the text can be split
            // between the alternate title and the title.
            if (hasLinks(post)) {
                switch (channelType) {
                    case Instagram:
                        setFilteredText(titleView, shortFilters, description_post);
                        break;
                    case Facebook:
                    case LinkedIn:
                        // If a separate view is available render the tagline there
                        if (titleAltView != null) {
                            titleAltView.setFilters(shortFilters);
                            titleAltView.setText(description_post);
                            // The main title then shows the full description from
                            // getDescriptionText, capped by the 80 title filter.
                            setFilteredText(titleView, titleFilters, getDescriptionText(post));
                        } else { // no view available
                            // Null filters keep titleView's current filters, which at this point
                            // are the empty noFilters set by the clearing step.
                            setFilteredText(titleView, null, description_post);
                        }
                        break;
                    // Twitter: append the first link if the text does not contain it
                    case Twitter:
                        // get(0) relies on hasLinks having confirmed a non-empty list. Example:
                        // text "news" whose first link url U does not appear in it becomes "news
                        // U", which is then passed through shortFilters.
                        String link = post.links.get(0).url;
                        if (!description_post.contains(link)) {
                            description_post = description_post + " " + link;
                        }
                        setFilteredText(titleView, shortFilters, description_post);
                        break;
                }
            } else {
                switch (channelType) {
                    case Instagram:
                    case Facebook:
                    case LinkedIn:
                    case InstagramBusiness:
                        setFilteredText(titleView, shortFilters, description_post);
                        break;
                    case Twitter:
                        setFilteredText(titleView, shortFilters, description_post);
                        break;
                    // YouTube:
                    // Render description in body text
                    case YouTube:
                        setFilteredText(titleView, titleFilters, description_post);
                        setFilteredText(bodyView, bodyFilters, description_post_body);
                        break;

                }
            }
        }

        // A non-social post hides the title only when it is empty. A social post also hides it
        // when DimensionUtils.isSameText finds the title equal to the body text, so the same words
        // are not shown twice.
        if (titleView != null) {
            boolean hideTitle = TextUtils.isEmpty(titleView.getText());
            if (post.isSocialPost && !hideTitle) {
                CharSequence content = null;
                if (bodyView != null) {
                    content = bodyView.getText();
                }
                hideTitle = DimensionUtils.isSameText(titleView.getText(), content);
            }
            titleView.setVisibility(hideTitle ? GONE : VISIBLE);
            titleView.setOnClickListener(this);
        }

        if (titleAltView != null) {
            titleAltView.setVisibility(TextUtils.isEmpty(titleAltView.getText()) ? GONE : VISIBLE);
            titleAltView.setOnClickListener(this);
        }

        if (bodyView != null) {
            bodyView.setVisibility(TextUtils.isEmpty(bodyView.getText()) ? GONE : VISIBLE);
            bodyView.setOnClickListener(this);
        }
    }

    /**
     * Both the permalink and the view count are always requested as viewable here, and the
     * container is always shown; the individual views decide their own visibility.
     */
    private void setPermalinkAndViewCount(DsApiPost post) {
        updatePermalink(post, true);
        updateViewCount(post, true);
        if (permalinkContainer != null) {
            permalinkContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * OpenExternally posts show all their documents, or a limit of 2 when the list is null. Every
     * other display mode caps the list at 2.
     */
    private void setDocumentsView(DsApiPost post) {
        if (documentsView != null) {
            if (post.getDisplayMode() == DsApiEnums.DisplayModeEnum.OpenExternally) {
                documentsView.setMaxDocumentsToShow(post.documents != null ? post.documents.size() : 2);
            } else {
                documentsView.setMaxDocumentsToShow(2);
            }
            documentsView.setDocuments(post.documents);
        }
    }

    /**
     * The byline appears only when its type is not Hidden, the post is not social and the author
     * name is non-empty. The name is cut to 35 characters before it goes into the "by" string.
     */
    private void setByline(DsApiPost post) {
        boolean showByline = false;
        if (bylineView != null) {
            if (post.getPostBylineType() != DsApiEnums.ArticleBylineTypeEnum.Hidden
                    && !post.isSocialPost
                    && post.author != null && !TextUtils.isEmpty(post.author.author)) {
                showByline = true;
                String authorName = truncate(post.author.author, 35);
                ThemeResources.setTextSafely(bylineView, getResources().getString(R.string.post_byline_by, authorName));
            }
            if (!showByline) {
                bylineView.setVisibility(GONE);
            }

        }
    }

    /**
     * One category shows its name cut to 35 characters. Two show each name cut to 20, joined by ",
     * ". Three or more show the first name cut to 35, then ", +" and the count of the rest, so
     * four categories give "Name, +3".
     */
    private void setCategories(DsApiPost post) {
        if (categoriesView != null) {
            if (post.categories == null || post.categories.size() == 0) {
                categoriesView.setVisibility(GONE);
            } else {
                String categoryNames = post.categories.get(0).name;
                int categoryCount = post.categories.size();
                switch (categoryCount) {
                    case 1:
                        categoryNames = truncate(categoryNames, 35);
                        break;
                    case 2:
                        categoryNames = truncate(categoryNames, 20) + ", " + truncate(post.categories.get(1).name, 20);
                        break;
                    default:
                        categoryNames = truncate(categoryNames, 35) + ", +" + (post.categories.size() - 1);
                        break;
                }
                categoriesView.setVisibility(VISIBLE);
                categoriesView.setText(categoryNames);
                categoriesView.setOnClickListener(this);
            }
        }
    }

    private void setAuthorView(DsApiPost post) {
        if (authorView != null) {
            authorView.bind(post);
        }
    }

    /**
     * The date is cleared first, so a recycled creator row never shows a date from an earlier
     * post.
     */
    private void setCreatorView(DsApiPost post) {
        if (creatorView != null) {
            creatorView.setDate(null);
            if (post.creatorInfo != null) {
                creatorView.setUserOverview(post.creatorInfo);
                creatorView.setVisibility(VISIBLE);
            } else {
                creatorView.setVisibility(GONE);
            }
        }
    }

    protected void setNotes(DsApiPost post) {
        if (noteView != null) {
            if (!TextUtils.isEmpty(post.creatorComments)) {
                noteView.setNotes(post.creatorComments);
                noteView.setVisibility(VISIBLE);
            } else {
                noteView.setVisibility(GONE);
            }
        }
    }

    /**
     * An empty tagLine also removes the click listener, so a hidden subtitle cannot call
     * onTagClick.
     */
    private void setSubTitle(DsApiPost post) {
        if (subtitleView != null) {
            if (!TextUtils.isEmpty(post.tagLine)) {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(post.tagLine);
                subtitleView.setOnClickListener(this);
            } else {
                subtitleView.setText(null);
                subtitleView.setOnClickListener(null);
                subtitleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Requires a non-null startDate on the post.
     */
    private void setPublishDate(DsApiPost post) {
        if (publishDateView != null) {
            publishDateView.setText(DateFormatter.formatPublishDate(getContext(), post.startDate.getTime()));
        }
    }

    /**
     * Image polls take priority. setQuickPollView shows the text poll only for quick polls that
     * are not image polls, so at most one of the two poll views is visible.
     */
    private void setImageQuickPollView(DsApiPost post) {
        if (imageQuickPollView != null) {
            if (PollPostChecker.isImagePoll(post)) {
                imageQuickPollView.setOnClickListener(this);
                imageQuickPollView.setVisibility(VISIBLE);
                imageQuickPollView.bind(post);
            } else {
                imageQuickPollView.setVisibility(GONE);
            }
        }
    }

    private void setQuickPollView(DsApiPost post) {
        if (quickPollView != null) {
            if (PollPostChecker.isQuickPoll(post) && !PollPostChecker.isImagePoll(post)) {
                quickPollView.setOnClickListener(this);
                quickPollView.setVisibility(VISIBLE);
                quickPollView.bind(post);
            } else {
                quickPollView.setVisibility(GONE);
            }
        }
    }

    /**
     * Refreshes poll results without a full rebind: a text poll rebinds quickPollView, and an
     * image poll refreshes imageQuickPollView.
     */
    public void setQuickPollResults(DsApiPost post) {
        if (quickPollView != null && !PollPostChecker.isImagePoll(post)) {
            quickPollView.bind(post);
        } else if (imageQuickPollView != null && PollPostChecker.isImagePoll(post)) {
            imageQuickPollView.refresh();
        }
    }

    private void setPin(DsApiPost post) {
        if (pinnedIcon != null) {
            pinnedIcon.setVisibility(post.pinned ? VISIBLE : GONE);
        }
    }

    /**
     * A single hasShareInfo decision drives both the user share count and the share points text.
     */
    private void setShareInfo(DsApiPost post) {
        boolean hasShareInfo = DiscussionPermissions.hasShareInfo(post);
        updateUserShare(post, hasShareInfo);
        updateSharePoints(post, hasShareInfo);
    }

    /**
     * The lock shows only for posts that are neither sharable nor social posts.
     */
    private void setLockIcon(DsApiPost post) {
        if (lockButton != null) {
            if (post.sharable || post.isSocialPost) {
                lockButton.setVisibility(GONE);
            } else {
                lockButton.setVisibility(VISIBLE);
            }
        }
    }

    private void updateUserShare(DsApiPost post, boolean viewable) {
        if (userShareCountView != null) {
            if (viewable) {
                DiscussionPermissions.bindUserShare(getContext(), userShareCountView, post);
            } else {
                userShareCountView.setVisibility(GONE);
            }
        }
    }

    private void updateSharePoints(DsApiPost post, boolean viewable) {
        // The text is null when share info is not viewable or the post has no points. onLongClick
        // checks for that empty text, and bind sets the banner's visibility later.
        ThemeResources.setTextSafely(sharePointsView, viewable && post.sharePoints > 0 ? getContext().getString(R.string.post_share_points, post.sharePoints) : null);
    }

    /**
     * Requires non-null statistics. The plural form is chosen from the count cast to int, while
     * the number shown comes from DimensionUtils.formatCount; a count of 0 hides the view.
     */
    private void updateViewCount(DsApiPost post, boolean viewable) {
        if (viewCountView != null) {
            if (viewable && post.statistics.viewedCount > 0) {
                viewCountView.setVisibility(VISIBLE);
                long viewCount = post.statistics.viewedCount;
                String viewCountFormatted = "" + getContext().getResources().getQuantityString(R.plurals.post_views_count, (int) viewCount, DimensionUtils.formatCount(viewCount));
                viewCountView.setText(viewCountFormatted);

            } else {
                viewCountView.setVisibility(GONE);
            }
        }
    }

    public void setShareView(@NonNull DsApiPost post) {

        if (shareView != null) {
            shareView.bind(post);
        }
    }

    public void setDiscussionHeaderView(@NonNull DsApiPost post) {
        if (discussionHeaderView != null) {
            discussionHeaderView.bind(post);
        }
    }

    /**
     * Registers this view as the reaction listener on every bind, so reaction picks reach
     * onReactionSelected.
     */
    public void setReactions(DsApiPost post) {
        if (reactionsView != null) {
            reactionsView.bind(post);
            reactionsView.setOnClickReactionListener(this);
        }
    }

    /**
     * Forwards the reaction type with this PostView as the view; the SocialReactionsView argument
     * is not used.
     */
    @Override
    public void onReactionSelected(SocialReactionsView reactionsView1, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        if (reactionCallback != null) {
            reactionCallback.onReactionClick(this, reactionType);
        }
    }

    /**
     * A quick poll hides the inner and lower containers and the view count, and moves the bottom
     * container below the poll container using a copy of its inflated params. Any other post shows
     * those containers again and restores the inflated params. quickPollView is left alone for
     * image polls, where setQuickPollView has already hidden it.
     */
    private void updateVisibility(DsApiPost post) {
        boolean isQuickPoll = PollPostChecker.isQuickPoll(post);
        boolean isImageQuickPoll = PollPostChecker.isImagePoll(post);
        if (isQuickPoll) {
            if (innerContainer != null) {
                innerContainer.setVisibility(GONE);
            }
            if (lowerContainer != null) {
                lowerContainer.setVisibility(GONE);
            }

            if (bottomContainer != null && bottomLayoutParams != null) {
                RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(bottomLayoutParams);
                bottomParams.addRule(RelativeLayout.BELOW, R.id.poll_view_container);
                bottomContainer.setLayoutParams(bottomParams);
            }

            if (viewCountView != null) {
                viewCountView.setVisibility(GONE);
            }
        } else {
            if (innerContainer != null) {
                innerContainer.setVisibility(VISIBLE);
            }
            if (lowerContainer != null) {
                lowerContainer.setVisibility(VISIBLE);
            }
            if (bottomContainer != null && bottomLayoutParams != null) {
                bottomContainer.setLayoutParams(bottomLayoutParams);
            }

        }

        if (imageQuickPollView != null) {
            if (isImageQuickPoll) {
                imageQuickPollView.setVisibility(VISIBLE);
            } else {
                imageQuickPollView.setVisibility(GONE);
            }
        }

        if (quickPollView != null && !isImageQuickPoll) {
            if (isQuickPoll) {
                quickPollView.setVisibility(VISIBLE);
            } else {
                quickPollView.setVisibility(GONE);
            }
        }
    }

    /**
     * Steps run in a fixed order: text and child widgets first, then visibility, then media
     * resolution, then layout. canShowLowerPanel and canShowMedia read visibilities set by the
     * earlier steps, and the layout updates read the resolved postMedia. Returns the chosen image
     * info, or null when no image was resolved.
     */
    public DsApiImageInfo bind(DsApiPost post, int position) {
        currentPost = post;

        setTitleAndDescription(post);
        setScheduledDate(post);
        setLiveStreamState(post);
        setSubTitle(post);
        setByline(post);
        setCreatorView(post);
        setPin(post);
        setNotes(post);
        setAuthorView(post);
        setDocumentsView(post);
        setPermalinkAndViewCount(post);
        setCategories(post);
        setPublishDate(post);
        setLockIcon(post);
        setShareInfo(post);
        setReactions(post);
        setDiscussionHeaderView(post);
        setShareView(post);
        setImageQuickPollView(post);
        setQuickPollView(post);
        setBookmarkTint(post);
        updateVisibility(post);
        if (translateView != null) {
            translateView.bind(post, this);
        }
        creatorUserId = post.creatorInfo != null ? post.creatorInfo.userId : 0;
        // Resetting before resolution keeps media fields from the previously bound post out of
        // this post's result.
        postMedia.reset();
        // When MediaResolver.resolve reports media for the screen width, an image sized for that
        // width is looked up first.
        if (MediaResolver.resolve(post, getResources().getDisplayMetrics().widthPixels, postMedia)) {
            postMedia.imageInfo = DsApiUtilities.getPostImage(post, getResources().getDisplayMetrics().widthPixels);

            // With no image but a previewable post, an image info is built from the media's MIME
            // type. The media url is copied unless the MIME type is application/x-mpegURL, which
            // leaves the url unset.
            if (postMedia.imageInfo == null && MediaResolver.MediaPolicy.isPreviewable(post)) {
                postMedia.imageInfo = new DsApiImageInfo();
                postMedia.imageInfo.mimeType = postMedia.media.mimeType;
                if (!"application/x-mpegURL".equalsIgnoreCase(postMedia.imageInfo.mimeType)) {
                    postMedia.imageInfo.url = postMedia.media.url;
                }
            }
            // A known media width makes the media's width and height override the image's
            // dimensions.
            if (postMedia.imageInfo != null && postMedia.media.width > 0) {
                postMedia.imageInfo.width = postMedia.media.width;
                postMedia.imageInfo.height = postMedia.media.height;
            }

        } else if (DiscussionPermissions.isGalleryPost(post)) {
            // Gallery images are sized to the screen width and half the screen height. imageInfo
            // and media are cleared so that only the gallery fills postMedia.
            postMedia.gallery = DsApiUtilities.getGalleryImages(post.imageGallery, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels / 2);
            postMedia.imageInfo = null;
            postMedia.media = null;
        } else {
            postMedia.imageInfo = DsApiUtilities.getPostImage(post, getResources().getDisplayMetrics().widthPixels);
            postMedia.media = null;
        }

        // The position is set after resolution, because onTranslate reads it back for rebinding.
        postMedia.position = position;
        if (mediaView != null) {
            mediaView.bind(postMedia);
            mediaView.setOnClickListener(this);
        }
        updateBackground(post);

        boolean showLower = canShowLowerPanel();
        boolean isVideo = post.getPostType() == DsApiEnums.ArticleTypeEnum.Video;
        // Video and gallery posts get the bordered share-points style, which places the banner
        // below the media; compact media gets the translucent style.
        boolean useBorder = isVideo || postMedia.isGallery();
        styleTextView(getContext(), sharePointsView, sharePointsLayoutParams, showLower, postMedia.isCompact(), useBorder);
        if (sharePointsView != null) {
            // A post with points takes its banner visibility from DiscussionPermissions; a post
            // without points hides the banner.
            sharePointsView.setVisibility(post.sharePoints > 0 ?
                    DiscussionPermissions.getSharePointsVisibility(post, false) : GONE);
        }

        // isVideo is passed as updateInnerLayout's second argument.
        updateInnerLayout(showLower, isVideo);
        updateMediaLayout(showLower, postMedia.isGallery());
        updateTitleLayout(canShowMedia());
        return postMedia.imageInfo;
    }

    public void setBookmarkTint(DsApiPost post) {
        // A bookmarked post uses the app's primary colour; any other post uses the secondary gray.
        int color = post.isBookmarkedByUser ? VoiceStormApp.instance.getPrimaryColor() : ContextCompat.getColor(getContext(), R.color.secondary_gray);
        if (bookmarkView != null) {
            ((ImageView) bookmarkView).setColorFilter(color);
            // Saving is for members: a reader of the public feed has no saved items.
            bookmarkView.setVisibility(SessionManager.getInstance().isLoggedIn() ? VISIBLE : GONE);
        }
    }

    /** Saves the post to the member's saved items, or takes it off them when it is saved. */
    private void toggleBookmark() {
        // The post, the target state and the user id are captured before the asynchronous request,
        // so the request and onSuccess act on this post even if the view is rebound while the
        // request runs.
        DsApiPost post = currentPost;
        boolean save = !post.isBookmarkedByUser;
        long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(save
                        ? UserEndpoints.INSTANCE.addBookmark(userId, DsApiEnums.BookmarkTypeEnum.Post, post.postId,
                                DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null)
                        : UserEndpoints.INSTANCE.deletePostBookmark(userId, post.postId));
            }

            @Override
            public void onSuccess() {
                // The flag changes on the captured post object only after success. The tint is
                // redrawn only if the view still shows that post, so a rebound row is not retinted
                // for another post.
                post.isBookmarkedByUser = save;
                if (post == currentPost) {
                    setBookmarkTint(post);
                }
            }
        });
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
    }

    /**
     * Resets the media view when one exists; the other children are left as they are.
     */
    public void releaseMedia() {
        if (mediaView != null) {
            mediaView.reset();
        }
    }

    public DiscussionHeaderView getDicussionHeaderView() {
        return discussionHeaderView;
    }

    /**
     * Returns false when the layout has no media view.
     */
    public boolean isMediaPlaying() {
        return mediaView != null && mediaView.isVideoPlaying();
    }

    public void setAdapterPosition(int position) {
        this.adapterPosition = position;
    }
}
