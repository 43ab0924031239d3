/*
 * Fills the share screen's top section from a post with creator comments, a media thumbnail and a
 * title, each bound by its own helper and all called from bindPost. Media binding first builds a
 * MediaInfo sized to the screen width. It then loads either the first gallery image or the single
 * image URL with Glide, adding a play or YouTube overlay for video. The title defaults to the
 * post's description text and is swapped for the first link's title on Facebook or LinkedIn social
 * posts that carry links. Every method is static and no state is kept between calls.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.ForegroundImageView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.MediaResolver;

import app.databinding.IncludeShareTopBinding;

import com.bumptech.glide.request.RequestOptions;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * through bindPost.
 */
public abstract class PostViewBinder {
    @Nullable
    private static String getMediaUrl(@NonNull MediaInfo mediaInfo) {
        // A gallery wins over a single image, and only its first entry's URL is used; get(0)
        // assumes the gallery is not empty. Anything that is neither yields null.
        if (mediaInfo.isGallery()) {
            return mediaInfo.gallery.get(0).url;
        } else if (mediaInfo.isImage()) {
            return mediaInfo.imageInfo.url;
        } else {
            return null;
        }
    }

    @NonNull
    private static MediaInfo buildMediaInfo(@NonNull Context context, @NonNull DsApiPost post) {
        // When MediaResolver.resolve returns true, the post has playable media and mediaInfo.media
        // is filled, since the lines below read it; otherwise the post is treated as a gallery or
        // a plain image and media is cleared.
        MediaInfo mediaInfo = new MediaInfo();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Previews are requested at the full screen width in pixels, for example 1080 on a
        // 1080-wide screen.
        if (MediaResolver.resolve(post, metrics.widthPixels, mediaInfo)) {
            mediaInfo.imageInfo = DsApiUtilities.getPostImage(post, metrics.widthPixels);
            if (mediaInfo.imageInfo == null && MediaResolver.MediaPolicy.isPreviewable(post)) {
                // Use the media itself as the preview image; HLS streams get no URL
                mediaInfo.imageInfo = new DsApiImageInfo();
                mediaInfo.imageInfo.mimeType = mediaInfo.media.mimeType;
                if (!"application/x-mpegURL".equalsIgnoreCase(mediaInfo.imageInfo.mimeType)) {
                    mediaInfo.imageInfo.url = mediaInfo.media.url;
                }
            }
            // Media dimensions replace the preview's only when the media width is known, meaning
            // positive; a width of 0 keeps the image's own size.
            if (mediaInfo.imageInfo != null && mediaInfo.media.width > 0) {
                mediaInfo.imageInfo.width = mediaInfo.media.width;
                mediaInfo.imageInfo.height = mediaInfo.media.height;
            }
        } else {
            if (DiscussionPermissions.isGalleryPost(post)) {
                // Gallery images are bounded by the screen width and half the screen height; on a
                // 1080x2340 screen that is 1080 by 1170.
                mediaInfo.gallery = DsApiUtilities.getGalleryImages(post.imageGallery, metrics.widthPixels, context.getResources().getDisplayMetrics().heightPixels / 2);
                // Both other fields are nulled so the gallery is the only content left on this
                // MediaInfo.
                mediaInfo.imageInfo = null;
                mediaInfo.media = null;
            } else {
                // Non-gallery posts without resolvable media get a plain image at screen width,
                // which may itself be null and then leaves nothing to show.
                mediaInfo.imageInfo = DsApiUtilities.getPostImage(post, metrics.widthPixels);
                mediaInfo.media = null;
            }
        }
        return mediaInfo;
    }

    private static void bindMedia(@NonNull ForegroundImageView imageView, @NonNull DsApiPost post) {
        MediaInfo mediaInfo = buildMediaInfo(imageView.getContext(), post);
        // Without content the view is set to GONE, so it takes no layout space at all.
        if (mediaInfo != null && mediaInfo.hasContent()) {
            if (mediaInfo.isVideo()) {
                // Video gets an 80 by 80 overlay icon: the YouTube mark for YouTube, a play circle
                // otherwise.
                if (mediaInfo.isYoutube) {
                    imageView.setForegroundResource(R.drawable.ic_youtube, 80, 80);
                } else {
                    imageView.setForegroundResource(R.drawable.ic_play_circle, 80, 80);
                }
            }
            final String mediaUrl = getMediaUrl(mediaInfo);
            // centerCrop fills the view's bounds, and a failed load shows the error drawable in
            // place of the thumbnail.
            RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.error_author_view);
            Glide.with(imageView.getContext()).load(mediaUrl).apply(requestOptions).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private static void bindCreatorComments(@NonNull TextView creatorCommentsView, @NonNull DsApiPost post) {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the comments view.
        if (!TextUtils.isEmpty(post.creatorComments)) {
            creatorCommentsView.setVisibility(View.VISIBLE);
            creatorCommentsView.setText(post.creatorComments);
        } else {
            creatorCommentsView.setVisibility(View.GONE);
        }
    }

    public static void bindPost(@NonNull IncludeShareTopBinding binding, DsApiPost post) {
        // A null post returns early and leaves all three views showing whatever they held before.
        if (post == null) {
            return;
        }
        bindCreatorComments(binding.creatorCommentsView, post);
        bindMedia(binding.mediaView, post);
        bindTitle(binding.titleView, post);
    }

    private static void bindTitle(@NonNull TextView titleView, @NonNull DsApiPost post) {
        String title = PostView.getDescriptionText(post);
        // Only social providers whose post has links are considered. The channel type name is
        // turned into the enum by valueOf, so it must match a constant name exactly.
        if (DiscussionPermissions.isSocialProvider(post.provider) && PostView.hasLinks(post)) {
            String providerName = DiscussionPermissions.getChannelTypeName(post.provider);
            DsApiEnums.ChannelTypeEnum channelType = DsApiEnums.ChannelTypeEnum.valueOf(providerName);
            if (channelType == DsApiEnums.ChannelTypeEnum.Facebook || channelType == DsApiEnums.ChannelTypeEnum.LinkedIn) {
                title = post.links.get(0).title;
            }
        }
        titleView.setText(title);
    }
}
