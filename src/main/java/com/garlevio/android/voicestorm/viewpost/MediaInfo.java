package com.garlevio.android.voicestorm.viewpost;

import android.content.res.Resources;
import android.util.Size;
import android.view.ViewGroup;

import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostMedia;

import java.util.List;

import app.bindingadapters.MediaResolver;

/**
 * What a media view shows for a post: an image, a gallery or a video (with its cover image), and
 * the box it fits in.
 */
public class MediaInfo {
    public DsApiImageInfo imageInfo;
    public List<DsApiImageInfo> gallery;
    public DsApiPostMedia media;
    public String embedCode;
    public boolean isLive;
    public boolean isLiveEnded;
    public boolean isYoutube;
    public boolean isLinkedIn;
    public int position;
    public int maxWidth;
    public int maxHeight;
    /** A gallery's height: half the screen, the box its images are picked for. */
    public int height;
    /** Who is viewing: the signed-in member. */
    public long userId;

    public MediaInfo() {
        this(null, null, null);
    }

    public MediaInfo(DsApiImageInfo imageInfo, List<DsApiImageInfo> gallery, DsApiPostMedia media) {
        reset();
        this.imageInfo = imageInfo;
        this.gallery = gallery;
        this.media = media;
    }

    /** The post's picture, gallery or video, for the screen's width. */
    public static MediaInfo from(DsApiPost post) {
        MediaInfo info = new MediaInfo();
        if (!MediaResolver.resolve(post, info.maxWidth, info)) {
            info.gallery = post.imageGallery == null ? null : DsApiUtilities.getGalleryImages(post.imageGallery, info.maxWidth, info.height);
            info.imageInfo = DsApiUtilities.getPostImage(post, info.maxWidth);
        }
        return info;
    }

    public void reset() {
        imageInfo = null;
        gallery = null;
        media = null;
        embedCode = null;
        isLive = false;
        isLiveEnded = false;
        isYoutube = false;
        isLinkedIn = false;
        maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        maxHeight = 0;
        height = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
    }

    public boolean isImage() {
        return imageInfo != null;
    }

    public boolean isVideo() {
        return media != null;
    }

    public boolean isGallery() {
        return gallery != null && !gallery.isEmpty();
    }

    /** A lone image, over which the points banner sits. */
    public boolean isCompact() {
        return isImage() && !isVideo() && !isGallery();
    }

    public boolean hasContent() {
        return isImage() || isVideo() || isGallery() || isLive;
    }

    /** Sizes a player to the video, within the width and height allowed. */
    public void applyLayoutParams(ViewGroup.LayoutParams lp) {
        Size size = MediaView.thumbnailSize(media.width, media.height, maxWidth, maxHeight);
        lp.width = size.getWidth() > 0 ? size.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = size.getHeight() > 0 ? size.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
