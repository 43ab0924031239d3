package app.bindingadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiMatchRange;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;
import com.garlevio.dsapi.v1.type.DsApiUserPrivileges;

import java.util.ArrayList;
import java.util.List;

import session.SessionManager;

/**
 * What a post lets the signed-in member do (like, comment, share) and how its texts and live
 * stream state read.
 */
public final class DiscussionPermissions {
    private DiscussionPermissions() {
    }

    /** The channel a post came from, by its provider name; "None" for the community's own posts. */
    public static String getChannelTypeName(String provider) {
        return TextUtils.isEmpty(provider) ? DsApiEnums.ChannelTypeEnum.None.name() : provider;
    }

    /** True for posts imported from a social network. */
    public static boolean isSocialProvider(String provider) {
        String name = getChannelTypeName(provider);
        return !DsApiEnums.ChannelTypeEnum.None.name().equals(name) && !DsApiEnums.ChannelTypeEnum.InApp.name().equals(name);
    }

    /** The reactions (like, comment, share) the post's own network offers; none for the community's posts. */
    public static List<DsApiProviderReaction> getProviderReactions(Context context, DsApiPost post) {
        return post == null || post.providerReactions == null ? new ArrayList<>() : post.providerReactions;
    }

    public static boolean isGalleryPost(DsApiPost post) {
        return post.imageGallery != null && post.imageGallery.size() > 1;
    }

    public static String getPostTitle(DsApiPost post) {
        return post.title;
    }

    /** The post's description as plain text. */
    public static String getPostBody(DsApiPost post) {
        return TextUtils.isEmpty(post.description) ? null : Html.fromHtml(post.description, Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }

    /** The description, or the tag line when there is none. */
    public static String getFullDescription(DsApiPost post) {
        String body = getPostBody(post);
        return body != null ? body : post.tagLine;
    }

    /** The ranges that lie inside the text, cut to its end. */
    public static List<DsApiMatchRange> getMatchRanges(CharSequence text, List<DsApiMatchRange> ranges) {
        List<DsApiMatchRange> inside = new ArrayList<>();
        for (DsApiMatchRange range : ranges) {
            if (range.start >= 0 && range.start < text.length()) {
                inside.add(new DsApiMatchRange(range.start, Math.min(range.length, text.length() - range.start)));
            }
        }
        return inside;
    }

    private static boolean canShare() {
        DsApiUserPrivileges privileges = SessionManager.getInstance().getPrivileges();
        return privileges != null && privileges.canSharePosts;
    }

    /** The post's body as a web page, for posts that carry their content as HTML. */
    public static String getHtmlContent(DsApiPost post) {
        return post.content;
    }

    /** Comments are liked by signed-in members only. */
    public static boolean isLikingEnabled() {
        return SessionManager.getInstance().isLoggedIn();
    }

    /** Replying to, editing and deleting comments is for signed-in members only. */
    public static boolean isModerationEnabled() {
        return SessionManager.getInstance().isLoggedIn();
    }

    public static boolean canLikeInPost(DsApiPost post) {
        return post != null && isLikeAllowed(post);
    }

    public static boolean canModerateInPost(DsApiPost post) {
        return post != null && isCommentAllowed(post);
    }

    public static boolean isLikeAllowed(DsApiPost post) {
        return post.internalDiscussionsEnabled;
    }

    public static boolean isCommentAllowed(DsApiPost post) {
        return post.internalDiscussionsEnabled;
    }

    public static boolean isShareAllowed(DsApiPost post) {
        return post.sharable && canShare();
    }

    public static boolean hasShareCount(DsApiPost post) {
        return post.statistics != null && post.statistics.shareCount > 0;
    }

    /** Posts by the app team are shared from their own screen, so the share action hides there. */
    public static int getShareVisibility(DsApiPost post, boolean appTeamIsCreator) {
        return isShareAllowed(post) && !appTeamIsCreator ? View.VISIBLE : View.GONE;
    }

    /** Whether the member's own shares and the share points may show. */
    public static boolean hasShareInfo(DsApiPost post) {
        return post.sharable && canShare();
    }

    /** "You shared this" on posts the member has shared; hidden on others. */
    public static void bindUserShare(Context context, TextView view, DsApiPost post) {
        view.setText(post.isSharedByUser ? context.getString(R.string.post_user_shared) : null);
        view.setVisibility(post.isSharedByUser ? View.VISIBLE : View.GONE);
    }

    /** The points banner shows until the member has shared the post, or always on its own screen. */
    public static int getSharePointsVisibility(DsApiPost post, boolean fullPost) {
        return hasShareInfo(post) && (fullPost || !post.isSharedByUser) ? View.VISIBLE : View.GONE;
    }

    private static boolean isRunning(DsApiPost post) {
        return post.isLiveStream && post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running;
    }

    /** The banner over a live stream's post; null for other posts. */
    public static String getLiveStreamTitle(Context context, DsApiPost post) {
        if (!post.isLiveStream) {
            return null;
        }
        return context.getString(isRunning(post) ? R.string.live_stream_banner_running : R.string.live_stream_banner_ended);
    }

    public static String getLiveStreamStatus(Context context, DsApiPost post) {
        if (!post.isLiveStream) {
            return null;
        }
        return context.getString(isRunning(post) ? R.string.live_stream_badge_live : R.string.live_stream_badge_ended);
    }

    public static int getLiveStreamColor(Context context, DsApiPost post) {
        return isRunning(post) ? ContextCompat.getColor(context, R.color.live_stream_running) : Color.GRAY;
    }
}
