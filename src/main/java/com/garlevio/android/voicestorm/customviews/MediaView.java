/*
 * Shows one piece of post media inside a height-limited frame: a still image, a swipeable image
 * gallery, a cover that starts native video playback, or a cover that loads a web video embed.
 * bind inspects the MediaInfo, picks one mode, records it in the contentType bit flags and hides
 * the children the mode does not use. Later calls read those flags to decide what to pause, resume
 * or open fullscreen: onDetachedFromWindow, onDisplayHint and openFullscreen. Clicks from every
 * child are routed through this view's onClick, and fullscreen events from both players pass
 * through this view to an outer listener, which sets the fullscreenPending flag.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import core.AppConfigAccess;
import session.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.viewpost.FullscreenVideoActivity;
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.android.voicestorm.viewpost.MediaGalleryAdapter;
import com.garlevio.android.voicestorm.viewpost.MediaInfo;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPostMedia;

import app.bindingadapters.FullscreenController;
import app.bindingadapters.MediaResolver;
import app.bindingadapters.BundleBuilder;
import app.bindingadapters.MediaViewAttrs;

import java.util.List;

import utils.DimensionUtils;
import utils.ThemeResources;
import utils.WebViewHelper;

/**
 * This container is used for media preview.
 */
public class MediaView extends MaxHeightFrameLayout
        implements View.OnClickListener, View.OnLongClickListener, FullscreenController.FullScreenListener {
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private ForegroundImageView coverImage;
    private ExoPlayerView videoPlayer;
    private CustomWebView webView;
    /**
     * Outer receiver of fullscreen events; while null, onFullscreenRequested always answers false
     * and onExitFullScreen does nothing.
     */
    private FullscreenController.FullScreenListener fullscreenListener;
    /**
     * True when android:clickable was literally "true" in XML, or once setOnClickListener has run;
     * while false, clicks with no listener are passed to the parent view.
     */
    private boolean clickable;
    private WebViewClient webViewClient;
    private ViewPager imagePager;
    private FrameLayout galleryContainer;
    private ScrollingPagerIndicator pagerIndicator;
    private ImageButton swipeLeftButton;
    private ImageButton swipeRightButton;
    /**
     * Index of the gallery page last reported by onPageSelected; it stays 0 until a page is
     * selected and is not cleared by reset or bind.
     */
    private int currentImagePosition;
    private MediaInfo mediaInfo;
    private FullscreenController fullscreenController;
    /**
     * Bit flags of the mode chosen by the last bind or gallery call: 1 image, 3 native video
     * (1|2), 5 web video (1|4), 8 gallery, 0 for nothing or a live filler image.
     */
    private int contentType;
    /**
     * When false, videos that MediaPolicy marks as restricted are not played natively and fall
     * through to the web path in bind.
     */
    private boolean fallbackEnabled;
    /**
     * Set only when onDisplayHint itself paused playback, so a later VISIBLE hint resumes only
     * what this view paused.
     */
    private boolean pausedByDisplayHint;
    /**
     * Holds the outer listener's answer to a fullscreen request; while true, hiding this view does
     * not pause playback, and onExitFullScreen clears it.
     */
    private boolean fullscreenPending;
    /**
     * Kept so the next showGallery can remove it before adding a new one; otherwise each rebind
     * would stack another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Each of the three constructors passes its arguments on to init, which builds the children
     * and calls setToDefaults.
     */
    public MediaView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes below are read by index from this styleable array, and each defaults to
        // true when it is absent.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, MediaViewAttrs.STYLEABLE, defStyleAttr, 0);
        if (attrs != null) {
            // remember whether android:clickable was set on this view
            clickable = Boolean.valueOf(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable"));
        }
        boolean videoEnabled = array.getBoolean(2, true);
        fallbackEnabled = array.getBoolean(1, true);

        // Inflating with attachToRoot true makes the layout's views children of this frame, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.view_media, this, true);

        coverImage = findViewById(R.id.view_media_image);

        if (videoEnabled) {
            // The helper may return null; in that case the fullscreen controller and web client
            // stay null, and showWebContent returns early without setting a mode.
            webView = WebViewHelper.create(this);
            if (webView != null) {
                webView.setId(R.id.view_media_web_video);
                fullscreenController = new FullscreenController();
                webViewClient = new WebViewClient();
            }
        }

        if (videoEnabled) {
            videoPlayer = new ExoPlayerView(context, attrs, defStyleAttr);
            videoPlayer.setId(R.id.view_media_native_video);
            // lp is the same object handed to the player, so setting its gravity afterwards still
            // takes effect before addView lays it out.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            videoPlayer.setLayoutParams(lp);
            lp.gravity = Gravity.CENTER;
            addView(videoPlayer);
        }

        imagePager = findViewById(R.id.view_media_image_viewer);
        galleryContainer = findViewById(R.id.view_media_image_gallery_container);
        swipeLeftButton = findViewById(R.id.view_media_swipe_left);
        swipeRightButton = findViewById(R.id.view_media_swipe_right);
        pagerIndicator = findViewById(R.id.view_media_image_viewer_indicator);

        // Hides every child and routes all child clicks to this view; it runs before the
        // background is set, so the black default it applies here is then replaced.
        setToDefaults();

        if (isInEditMode()) {
            // at least show a reasonable design-time placeholder...
            setBackgroundResource(R.drawable.ic_images);
        } else {
            setBackgroundResource(R.color.white);
        }
    }

    /**
     * Requires a non-null mediaInfo; bind only calls this after its null check. It is the first
     * test in bind, so a video that passes it never reaches the web path.
     */
    private boolean isNativeVideoPlayable() {
        // does it have playable media URI and is it a video that can play in line?
        return mediaInfo.isVideo()
                && MediaResolver.MediaPolicy.isAllowedInline(mediaInfo.media)
                && (fallbackEnabled || !MediaResolver.MediaPolicy.isRestricted(mediaInfo.media));
    }

    public void reset() {
        // The web view is cleared only when it holds a URL; contentType and mediaInfo keep their
        // values until the next bind.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            WebViewHelper.clear(webView);
        }

        if (videoPlayer != null) {
            videoPlayer.detachPlayer();
        }

        setToDefaults();
    }

    /**
     * Needs a video player, which exists only when video was enabled by the styled attribute; the
     * caption language is the signed-in user's primary language, or else the app's configured
     * default.
     */
    public void loadNativeVideo(DsApiPostMedia media) {
        String lang = null;
        if (SessionManager.getInstance().getUser() != null) {
            lang = SessionManager.getInstance().getUser().primaryLanguage;
        } else {
            lang = AppConfigAccess.getInstance().getConfig().defaultInterfaceLanguage;
        }
        videoPlayer.setPreferredLanguage(lang);
        videoPlayer.loadVideo(Uri.parse(media.url), media.mimeType, media.cookies);
        videoPlayer.setVisibility(VISIBLE);
        videoPlayer.startPlayback();
    }

    private boolean isImageContent() {
        return mediaInfo.isImage();
    }

    private boolean isGalleryContent() {
        return mediaInfo.isGallery();
    }

    private boolean isVideoContent() {
        return mediaInfo.isVideo();
    }

    /**
     * Takes effect only once showGallery has installed an adapter; showGallery copies the callback
     * from the old adapter to each new one.
     */
    public void setGalleryListener(MediaGalleryAdapter.MediaCallback listener) {
        if (imagePager != null && imagePager.getAdapter() != null) {
            ((MediaGalleryAdapter) imagePager.getAdapter()).setCallback(listener);
        }
    }

    /**
     * Allows exterior views to handle callbacks from the native video player if desired
     */
    public void setPlayerListener(VideoPlayerView.PlaybackCallback listener){
        if(videoPlayer != null){
            videoPlayer.setPlaybackListener(listener);
        }
    }

    /**
     * Whether the native video is currently playing
     */
    public boolean isVideoPlaying(){
      // Needs a video player, which is created only when video is enabled.
      return videoPlayer.isPlaying();
    }

    /**
     * Shortcut for call through to the player
     */
    public void playVideo(){
        videoPlayer.clickPlayButton();
    }

    /**
     *
     * @return
     * Gallery is 8
     * Native Video is 3
     * Youtube/Vimeo/Linked In is 5
     * Image is 1
     *
     * Individual providers are also flags (since based on powers of 2)
     * Exo is 2
     * Web is 4
     *
     */
    public int getContentType() {
        // Callers test single bits, not whole values: (type & 2) matches native video only, and
        // (type & 4) matches web video only.
        return contentType;
    }


    public int getCurrentlyDisplayedImagePosition() {
        return currentImagePosition;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Priority order decides the mode. A video that can play natively gets a preview cover, any
     * other video gets a web embed, then gallery, image and live filler follow. Returns true and
     * shows this view whenever the info has content, even if no branch applied or a branch
     * returned early for a missing player. In that case contentType stays 0.
     */
    public boolean bind(MediaInfo info) {
        mediaInfo = info;
        contentType = 0;
        if (info != null && info.hasContent()) {
            if (isNativeVideoPlayable()) {
                showVideoPreview();
            } else if (isVideoContent()) {
                showWebContent();
            } else if (isGalleryContent()) {
                showGallery(info.gallery, null);
            } else if (isImageContent()) {
                showImage();
            } else if (info.isLive) {
                setDefaultLiveStreamImage(info);
            }
            this.setVisibility(VISIBLE);
            return true;
        } else {
            contentType = 0;
            ThemeResources.hideViews(coverImage, webView, videoPlayer, galleryContainer);
            this.setVisibility(GONE);
            return false;
        }
    }


    /**
     * Null is ignored here, so the current content stays on screen; only bind(null) hides this
     * view.
     */
    public void setMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            bind(mediaInfo);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the native player starts its playback before the click is forwarded.
        if (view.getId() == R.id.view_media_native_video) {
            videoPlayer.startPlayback();
        }

        // If the MediaView has an onClickListener set then
        // don't forward the click to the parent.
        if (clickListener != null) {
            // Either the listener set through setOnClickListener gets the click, or, when none is
            // set and XML did not mark this view clickable, the parent performs the click.
            clickListener.onClick(view);
        } else if (!clickable && getParent() instanceof View) {
            ((View) getParent()).performClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only native video (bit 2) is paused on detach; web content is left to the web view.
        if ((getContentType() & 2) != 0) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pausePlayback();
            }
        }
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);

        // pause playback when hidden and resume it when shown again,
        //  unless a fullscreen visit is pending.
        if (hint == VISIBLE && pausedByDisplayHint) {
            // Resume uses the same bits as the pause branch: a web video goes through
            // WebView.onResume, a native one restarts playback.
            if ((getContentType() & 4) != 0) {
                webView.onResume();
            } else if ((getContentType() & 2) != 0) {
                videoPlayer.startPlayback();
            }
            pausedByDisplayHint = false;
        } else if (hint != VISIBLE && !fullscreenPending) {
            if ((getContentType() & 4) != 0 && mediaInfo.isVideo()) {
                webView.onPause();
                pausedByDisplayHint = true;
            } else if ((getContentType() & 2) != 0 && videoPlayer.isPlaying()) {
                videoPlayer.pausePlayback();
                pausedByDisplayHint = true;
            }
        }
    }

    @Override
    public boolean onFullscreenRequested(View view) {
        if (fullscreenListener != null) {
            // The listener's answer is stored, so onDisplayHint knows whether playback has moved
            // to a fullscreen screen.
            fullscreenPending = fullscreenListener.onFullscreenRequested(view);
            return fullscreenPending;
        } else {
            fullscreenPending = false;
            return fullscreenPending;
        }
    }

    @Override
    public void onExitFullScreen(View content) {
        if (fullscreenListener != null) {
            fullscreenListener.onExitFullScreen(content);
            // The pending flag is cleared only when a listener exists; with none set, it stays as
            // onFullscreenRequested left it, which is false.
            fullscreenPending = false;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            return longClickListener.onLongClick(view);
        } else {
            return false;
        }
    }

    public void setCaptionsChangeListener(ExoPlayerView.CaptionsChangeListener listener) {
        if (videoPlayer != null) {
            videoPlayer.setCaptionsChangeListener(listener);
        }
    }

    /**
     * The parameter, not the field, is styled. The height is three quarters of the width with
     * integer division: maxWidth 801 gives 801 * 3 / 4 = 600.
     */
    public void setDefaultCoverImageForVideo(ForegroundImageView coverImage) {
        coverImage.setImageDrawable(new ColorDrawable(0xFFF8F8F8));
        coverImage.setForegroundResource(R.drawable.ic_play_circle);
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        lp.width = mediaInfo.maxWidth;
        lp.height = mediaInfo.maxWidth * 3 / 4;
        coverImage.setLayoutParams(lp);
        coverImage.setVisibility(VISIBLE);
    }

    public void setDefaultLiveStreamImage(MediaInfo mediaInfo) {
        coverImage.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.live_stream_filler, null);
        coverImage.setImageDrawable(drawable);
        // The filler drawable is fitted with thumbnailSize; the size check keeps the old layout
        // when the drawable reports no intrinsic size.
        Size size = thumbnailSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), mediaInfo.maxWidth, getMaxHeight());
        if (size.getWidth() > 0 && size.getHeight() > 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.getWidth(), size.getHeight(), Gravity.CENTER);
            coverImage.setLayoutParams(lp);
        }

        // The play icon appears only for an ended live stream; an ongoing stream shows no
        // foreground icon.
        if (mediaInfo.isLive && mediaInfo.isLiveEnded) {
            coverImage.setForegroundResource(R.drawable.ic_play_circle);
        } else {
            coverImage.setForeground(null);
        }
    }

    public void setForegroundIcon() {
        if (coverImage != null) {
            coverImage.setVisibility(VISIBLE);
            coverImage.setForegroundResource(R.drawable.ic_play_circle);
        }
    }

    public void setFullScreenListener(FullscreenController.FullScreenListener fullscreenListener) {
        // this view receives the fullscreen events of both players and forwards them
        this.fullscreenListener = fullscreenListener;
        if (fullscreenController != null) {
            // This view registers itself with both players, so their fullscreen events pass
            // through onFullscreenRequested and onExitFullScreen, which update fullscreenPending
            // before forwarding.
            fullscreenController.setListener(this);
        }
        if (videoPlayer != null) {
            videoPlayer.setFullscreenListener(this);
        }
    }

    public void setImageGallery(List<Uri> uris) {
        showGallery(null, uris);
    }

    public void setImageInfo(DsApiImageInfo imageInfo) {
        if (imageInfo != null) {
            bind(new MediaInfo(imageInfo, null, null));
        }
    }

    /**
     * Shows a plain image across the full width, bypassing bind; contentType and mediaInfo are
     * left unchanged.
     */
    public void setImageUri(Uri uri) {
        if (uri != null) {
            setVisibility(VISIBLE);

            ThemeResources.hideViews(webView, videoPlayer, galleryContainer);
            coverImage.setForeground(null);
            coverImage.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            Glide.with(this)
                    .load(uri)
                    .into(new CoverImageTarget());
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
        clickable = true;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The cover image has its own click listeners, so it is given the touch listener too, not
        // only this frame.
        coverImage.setOnTouchListener(l);
        super.setOnTouchListener(l);
    }

    /**
     * A background is set only when none exists, so a color set by init or showVideoPreview
     * survives later resets. Every child is hidden, and every child click comes back to onClick.
     */
    public void setToDefaults() {
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        if (coverImage != null) {
            coverImage.setImageBitmap(null);
            coverImage.setForeground(null);
            coverImage.setVisibility(GONE);
            coverImage.setOnClickListener(this);
            coverImage.setOnLongClickListener(this);
            coverImage.setFocusable(true);
        }

        if (webView != null) {
            webView.setVisibility(GONE);
            webView.setOnTouchListener(null);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
        }

        if (videoPlayer != null) {
            videoPlayer.setVisibility(GONE);
            videoPlayer.setOnClickListener(this);
        }

        if (galleryContainer != null) {
            galleryContainer.setVisibility(GONE);
            imagePager.setOnTouchListener(null);
            galleryContainer.setOnClickListener(this);
        }

        super.setOnClickListener(this);
    }

    /**
     * Shows a video thumbnail at fixed dimension sizes with a play icon, bypassing bind and
     * leaving contentType unchanged.
     */
    public void setVideoUri(Uri uri) {
        if (uri != null) {
            setVisibility(VISIBLE);

            ThemeResources.hideViews(webView, videoPlayer, galleryContainer);
            coverImage.setForegroundResource(R.drawable.ic_play_circle);
            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.submit_image_long);
            lp.height = getResources().getDimensionPixelSize(R.dimen.submit_image_short);
            coverImage.setLayoutParams(lp);

            Glide.with(this)
                    .load(uri)
                    .into(new CoverImageTarget());
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Like the other overload, but Glide scales the loaded image to the given size and the cover's
     * layout is left as it is.
     */
    public void setVideoUri(Uri uri, int max_width, int max_height) {
        if (uri != null) {
            setVisibility(VISIBLE);

            ThemeResources.hideViews(webView, videoPlayer, galleryContainer);
            coverImage.setForegroundResource(R.drawable.ic_play_circle);

            Glide.with(this)
                    .load(uri)
                    .override(max_width,max_height)
                    .into(new CoverImageTarget());
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Takes either API images or plain URIs; with both null the adapter is set with no pages. A
     * new adapter is built on every call, and the callback of the previous adapter is carried
     * over.
     */
    private void showGallery(List<DsApiImageInfo> galleryImages, List<Uri> uris) {
        contentType = 8;
        setVisibility(VISIBLE);
        ThemeResources.hideViews(coverImage, webView, videoPlayer);
        final MediaGalleryAdapter adapter = new MediaGalleryAdapter(getContext());
        if (imagePager.getAdapter() != null) adapter.setCallback(((MediaGalleryAdapter) imagePager.getAdapter()).getCallback());

        int lastIndex = 0;
        if (galleryImages != null) {
            adapter.setImages(galleryImages);
            lastIndex = galleryImages.size();
        } else if (uris != null) {
            adapter.setUris(uris);
            lastIndex = uris.size();
        }

        imagePager.setAdapter(adapter);
        pagerIndicator.attachViewPager(imagePager);
        ThemeResources.setupGallery(galleryContainer, imagePager, swipeLeftButton, swipeRightButton, pagerIndicator);
        final int finalLastIndex = lastIndex;
        // The old page listener is removed before a new one is added, so listeners do not pile up
        // across rebinds.
        if (pageChangeListener != null) {
            imagePager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three pages, position 0 hides the left arrow, position 2 hides the right
                // one, and position 1 shows both. With one page only the left arrow is hidden
                // here, because the first-page test runs first.
                if (position == 0) {
                    // first page - hide left arrow
                    swipeLeftButton.setVisibility(GONE);
                } else if (position == finalLastIndex - 1) {
                    // last page - hide right arrow
                    swipeRightButton.setVisibility(GONE);
                } else {
                    // show both
                    swipeLeftButton.setVisibility(VISIBLE);
                    swipeRightButton.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentImagePosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        imagePager.addOnPageChangeListener(pageChangeListener);

        swipeLeftButton.setOnClickListener(this::scrollLeft);

        swipeRightButton.setOnClickListener(this::scrollRight);
    }

    private void scrollLeft(View view) {
        // arrowScroll moves focus one page in the given direction, so each button tap turns one
        // page.
        imagePager.arrowScroll(View.FOCUS_LEFT);
    }

    private void scrollRight(View view) {
        imagePager.arrowScroll(View.FOCUS_RIGHT);
    }

    private void showImage() {
        contentType = 1;

        // With an empty image URL, loadImage hides this whole view even though contentType is
        // already set to 1.
        loadImage(mediaInfo.maxWidth, mediaInfo.imageInfo);

        // live streams get an overlay on top of the image
        if (mediaInfo.isLive) {
            coverImage.setForegroundResource(R.drawable.ic_live_stream_overlay);
        }

    }

    private void showVideoPreview() {
        // Without a player the mode stays 0, yet bind still reports content and shows this view.
        if (videoPlayer == null) {
            return;
        }
        contentType = 3;
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        if (mediaInfo.isLive && !mediaInfo.isLiveEnded) {
            coverImage.setForegroundResource(R.drawable.ic_live_stream_overlay);
        } else {
            coverImage.setForegroundResource(R.drawable.ic_play_circle);
        }
        videoPlayer.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
        // The frame's current max height is copied into the media info before it sizes the
        // player's layout params.
        mediaInfo.maxHeight = getMaxHeight();
        mediaInfo.applyLayoutParams(lp);
        videoPlayer.setVisibility(VISIBLE);
        // The cover is hidden here together with the other views, then shown again below as the
        // tap target; the player stays hidden until playback starts.
        ThemeResources.hideViews(coverImage, webView, galleryContainer);

        if (mediaInfo.isImage()) {
            DsApiImageInfo cover = mediaInfo.imageInfo;
            // The cover's size is fitted by thumbnailSize. This load uses its own target, which
            // sets the drawable but has no error image and does not start animations, unlike
            // CoverImageTarget.
            Size size = thumbnailSize(cover.width, cover.height, mediaInfo.maxWidth, getMaxHeight());
            if (size.getWidth() > 0 && size.getHeight() > 0) {
                coverImage.setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight(), Gravity.CENTER));
            }

            Glide.with(this)
                    .load(mediaInfo.imageInfo.url)
                    .apply(new RequestOptions().override(size.getWidth(), size.getHeight()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            coverImage.setImageDrawable(resource);
                        }
                    });
            coverImage.setVisibility(VISIBLE);
            videoPlayer.setVisibility(GONE);
            // A restricted video keeps the default click handling from setToDefaults, so tapping
            // its cover does not start native playback.
            if (!MediaResolver.MediaPolicy.isRestricted(mediaInfo.media)) {
                coverImage.setOnClickListener(view -> playNativeVideo());
            }
        } else {
            videoPlayer.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            // A live stream without a cover image gets the filler instead of the grey 4:3 cover
            // and no play-on-tap handler; the filler also replaces the foreground icon chosen
            // above.
            if (mediaInfo.isLive) {
                setDefaultLiveStreamImage(mediaInfo);
            } else {
                setDefaultCoverImageForVideo(coverImage);
                coverImage.setOnClickListener(view -> playNativeVideo());
            }
        }
    }

    private void playNativeVideo() {
        // When playback completes, the cover is shown again over the player so the next tap can
        // restart it.
        videoPlayer.setPlaybackListener(new VideoPlayerView.SimplePlaybackCallback() {
            @Override
            public void onPlaybackCompleted() {
                coverImage.setVisibility(VISIBLE);
            }
        });
        // A layout height below 1 covers 0 and the WRAP_CONTENT (-2) and MATCH_PARENT (-1)
        // constants; in that case the player takes the cover's size so it fills the same area.
        if (videoPlayer.getLayoutParams().height < 1) {
            ThemeResources.matchSize(coverImage, videoPlayer);
        }
        String lang = SessionManager.getInstance().getUser() != null
                ? SessionManager.getInstance().getUser().primaryLanguage
                : AppConfigAccess.getInstance().getConfig().defaultInterfaceLanguage;
        videoPlayer.setPreferredLanguage(lang);
        DsApiPostMedia media = mediaInfo.media;
        videoPlayer.loadVideo(Uri.parse(media.url), media.mimeType, media.cookies);
        // INVISIBLE rather than GONE keeps the cover's space in the layout while the player takes
        // over.
        coverImage.setVisibility(INVISIBLE);
        videoPlayer.setVisibility(VISIBLE);
        // The click goes to the player's click listener; with the one from setToDefaults it
        // reaches onClick, which starts playback and then forwards the click like any other.
        videoPlayer.performClick();
    }

    private void showWebContent() {
        if (webView == null) {
            return;
        }
        contentType = 5;
        // The web view is sized from the media info with the frame's current max height, as in the
        // native preview.
        mediaInfo.maxHeight = getMaxHeight();
        mediaInfo.applyLayoutParams(webView.getLayoutParams());
        webView.setVisibility(VISIBLE);
        ThemeResources.hideViews(coverImage, videoPlayer, galleryContainer);
        webView.setWebViewClient(new PageFinishedWebViewClient());
        // The fullscreen controller serves as the chrome client, so fullscreen requests from the
        // page reach onFullscreenRequested through setFullScreenListener.
        webView.setWebChromeClient(fullscreenController);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // This branch replaces the page-fix client set above with one that runs a script to remove
        // an element after each page load. It loads the media URL straight away with no cover, and
        // returns with the web view visible.
        if (mediaInfo.isLinkedIn) {
            // load the page directly and strip its cookie banner once it has finished
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.loadUrl(new StringBuilder().append("javascript:(function() {")
                            .append("var cookieBanner = document.getElementById('artdeco-global-alert-container');if (typeof(cookieBanner) != 'undefined' && cookieBanner != null) {cookieBanner.parentNode.removeChild(cookieBanner);}")
                            .append("})()").toString());
                }
            });
            webView.loadUrl(mediaInfo.media.url);
            return;
        }

        // Other web videos first show a cover; the embed is loaded only after the cover is tapped.
        if (mediaInfo.isImage()) {
            DsApiImageInfo cover = mediaInfo.imageInfo;
            Size size = thumbnailSize(cover.width, cover.height, mediaInfo.maxWidth, getMaxHeight());
            if (size.getWidth() > 0 && size.getHeight() > 0) {
                coverImage.setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight(), Gravity.CENTER));
            }

            Glide.with(this)
                    .load(mediaInfo.imageInfo.url)
                    .apply(new RequestOptions().override(size.getWidth(), size.getHeight()))
                    .into(new CoverImageTarget());
        } else {
            setDefaultCoverImageForVideo(coverImage);
        }

        if (mediaInfo.isYoutube) {
            coverImage.setForegroundResource(R.drawable.ic_youtube);
        } else {
            coverImage.setForegroundResource(R.drawable.ic_play_circle);
        }
        coverImage.setOnClickListener(this::loadWebVideo);
        // The web view stays hidden until loadWebVideo shows it in place of the cover.
        webView.setVisibility(GONE);
    }

    private void loadWebVideo(View view) {
        // Same height test as playNativeVideo: an unsized web view takes the cover's size before
        // the embed code is loaded.
        if (webView.getLayoutParams().height < 1) {
            ThemeResources.matchSize(coverImage, webView);
        }
        webView.loadContent(mediaInfo.embedCode);
        coverImage.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
    }

    /**
     * Determines the frame size needed to contain the thumbnail, limited by the maximum
     * allowed width and height, maintaining aspect ratio.
     *
     * @return The max rectangle size where the aspect ratio is maintained, and is contained within
     * the maximum supported width and height.
     */
    public static Size thumbnailSize(
            int mediaWidth,
            int mediaHeight,
            int maxWidth,
            int maxHeight) {

        // size it for max width, unless max height is more restrictive by more than 5%
        float dimensionRatio = DimensionUtils.scaleRatio(maxWidth, mediaWidth);
        // Both ratios come from the same scaling helper. The width ratio wins unless the height
        // ratio is smaller by more than 5%: with ratios 2.0 and 1.9, 1.9 * 1.05 = 1.995 < 2.0, so
        // 1.9 is used; with 2.0 and 1.95, 2.0475 is not smaller, so 2.0 stays.
        float heightRatio = DimensionUtils.scaleRatio(maxHeight, mediaHeight);
        if (heightRatio * 1.05 < dimensionRatio) {
            dimensionRatio = heightRatio;
        }

        // Both sides use one ratio, so the aspect ratio is kept: a 400x300 media at ratio 1.9
        // becomes 760x570.
        int scaledWidth = Math.round(mediaWidth * dimensionRatio);
        int scaledHeight = Math.round(mediaHeight * dimensionRatio);
        return new Size(scaledWidth, scaledHeight);
    }

    private void loadImage(int maxImageWidth, DsApiImageInfo imageInfo) {
        // An empty URL hides the whole view instead of showing an empty image.
        if (!TextUtils.isEmpty(imageInfo.url)) {
            setVisibility(VISIBLE);
            ThemeResources.hideViews(webView, videoPlayer, galleryContainer);
            coverImage.setForeground(null);

            Size size = thumbnailSize(imageInfo.width, imageInfo.height, maxImageWidth, getMaxHeight());
            // The layout is changed only for a positive size; the Glide override below still
            // receives the computed size in every case.
            if (size.getWidth() > 0 && size.getHeight() > 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.getWidth(), size.getHeight(), Gravity.CENTER);
                coverImage.setLayoutParams(lp);
            }

            Glide.with(this)
                    .load(imageInfo.url)
                    .apply(new RequestOptions().override(size.getWidth(), size.getHeight()))
                    .into(new CoverImageTarget());
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Glide target for cover loads; it is an inner class because it writes to this view's cover
     * image.
     */
    public class CoverImageTarget extends SimpleTarget<Drawable> {
        public void showImageDrawable(Drawable resource, Transition<? super Drawable> transition) {
            if (coverImage != null) {
                coverImage.setVisibility(VISIBLE);
                coverImage.setImageDrawable(resource);
                // Animated drawables are started explicitly, since only the image drawable is set
                // here.
                if (resource instanceof Animatable) {
                    ((Animatable) resource).start();
                }
            }
        }

        @Override
        public void onLoadFailed(final Drawable d) {
            if (coverImage != null) {
                coverImage.setImageResource(R.drawable.error_author_view);
                coverImage.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            showImageDrawable(resource, transition);
        }
    }

    /**
     * Applies the theme's page fixes after each page load in the web view.
     */
    public static class PageFinishedWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            ThemeResources.applyPageFixes(view);
        }
    }

    /**
     * Checks if media will launch fullscreen or not before sending to respective functions.
     */
    public static boolean openFullscreen(final Context context, final MediaView outerView, View innerView, String postId) {
        // Web video (bit 4) opens a fullscreen web screen that takes over the existing web view;
        // media wider than tall locks to sensor landscape, otherwise any sensor orientation is
        // allowed.
        if ((outerView.getContentType() & 4) != 0) {
            int orientation = outerView.getMediaInfo().media.width > outerView.getMediaInfo().media.height ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
            FullscreenWebViewActivity.start(context, outerView.webView, innerView, orientation);
            return true;
        } else if ((outerView.getContentType() & 2) != 0) {
            // Native video (bit 2) starts a separate fullscreen activity with the post id merged
            // into the arguments built from the media.
            Bundle args = BundleBuilder.create()
                    .putString("com.garlevio.android.voicestorm.PostId", postId)
                    .merge(FullscreenVideoActivity.buildArguments(outerView.getMediaInfo().media))
                    .build();

            Intent i = new Intent(context, FullscreenVideoActivity.class);
            i.putExtras(args);
            context.startActivity(i);

            // register a receiver to know when this FullscreenVideoActivity is finishing.
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override public void onReceive(final Context localContext, final Intent returnIntent) {
                    LocalBroadcastManager.getInstance(localContext).unregisterReceiver(this);

                    // release controls from the fullscreen activity
                    ((ExoPlayerView) innerView).setFullscreenController(false);
                    outerView.onExitFullScreen(innerView);

                    // if the video was playing when the fullscreen activity closed,
                    //   then play the video when coming back.
                    if (returnIntent.getBooleanExtra("BUNDLE_IS_VIDEO_PLAYING", false)) {
                        outerView.playVideo();
                    }
                }
            }, new IntentFilter(FullscreenVideoActivity.DESTROY_ACTION));


            // Every branch returns true, including images and galleries, where nothing is
            // launched.
            return true;
        }
        // If nothing else has launched here, return true anyways.
        return true;
    }
}
