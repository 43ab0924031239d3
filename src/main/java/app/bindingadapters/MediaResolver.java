package app.bindingadapters;

import android.text.TextUtils;

import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostMedia;

/**
 * Finds the video a post carries (a file the app plays, or a web player's embed code) and how it
 * may be shown.
 */
public final class MediaResolver {
    private MediaResolver() {
    }

    /** Which videos play where. */
    public static final class MediaPolicy {
        private MediaPolicy() {
        }

        /** A video file the app's own player plays in the card. */
        public static boolean isAllowedInline(DsApiPostMedia media) {
            return media != null && !TextUtils.isEmpty(media.url) && TextUtils.isEmpty(media.embedCode);
        }

        /** A video served only with the cookies it came with, which the card does not play. */
        public static boolean isRestricted(DsApiPostMedia media) {
            return media != null && media.cookies != null && !media.cookies.isEmpty();
        }

        /** A video whose own frames can stand for its cover. */
        public static boolean isPreviewable(DsApiPost post) {
            return isAllowedInline(post.media);
        }
    }

    /** A post whose media is embedded from another site. */
    public static boolean isEmbeddedMedia(DsApiPost post) {
        return post.media != null && !TextUtils.isEmpty(post.media.embedCode);
    }

    /** A live stream: shared by its link whatever its media. */
    public static boolean isSpecialPost(DsApiPost post) {
        return post.isLiveStream;
    }

    /**
     * Fills in the post's video, sized for the width; false when the post has none (nor is a live
     * stream).
     */
    public static boolean resolve(DsApiPost post, int maxWidth, MediaInfo info) {
        DsApiPostMedia media = post.media;
        info.isLive = post.isLiveStream;
        info.isLiveEnded = post.isLiveStream && post.getLiveStreamState() != DsApiEnums.LiveStreamStateEnum.Running;
        if (media == null || (TextUtils.isEmpty(media.url) && TextUtils.isEmpty(media.embedCode))) {
            return false;
        }
        info.media = media;
        info.maxWidth = maxWidth;
        info.embedCode = media.embedCode;
        info.isYoutube = DsApiEnums.ChannelTypeEnum.YouTube.name().equals(post.provider);
        info.isLinkedIn = DsApiEnums.ChannelTypeEnum.LinkedIn.name().equals(post.provider);
        return true;
    }
}
