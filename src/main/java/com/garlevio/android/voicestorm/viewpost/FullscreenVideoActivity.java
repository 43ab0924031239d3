/*
 * Plays a video full screen in an ExoPlayerView. onCreate reads the URL or path, the MIME type and
 * the cookies from extras laid out as buildArguments writes them, wires the playback, error,
 * caption and fullscreen listeners, and then loads and starts playback. Result codes tell the
 * caller how the screen ended: 1 when playback completes and 2 when the device turns portrait with
 * a calling activity. An insets listener keeps the controls above a soft navigation bar while the
 * video lays out under it, and the controls' visibility drives the system bars. onPause and
 * onResume hand playback state across through wasPlaying, and on finishing the activity broadcasts
 * DESTROY_ACTION before it detaches the player.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import session.SessionManager;

import app.bindingadapters.BundleBuilder;
import app.bindingadapters.FullscreenController;
import app.bindingadapters.MediaViewTracker;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.AlternativeDialogFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.FullscreenBaseActivity;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.customviews.ExoPlayerView;
import com.garlevio.android.voicestorm.customviews.VideoPlayerView;
import com.garlevio.android.voicestorm.media.SelectTextTrackDialog;
import com.garlevio.android.voicestorm.media.TextTrackOption;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPostMedia;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.google.android.exoplayer2.ui.PlayerControlView;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import utils.ActivityUtils;
import utils.HttpUtils;

public class FullscreenVideoActivity extends FullscreenBaseActivity implements
        MediaViewTracker.MediaViewListener,
        FullscreenController.FullScreenListener,
        ExoPlayerView.PlaybackErrorListener {
    /**
     * Sent as a local broadcast from onPause when finishing. Its BUNDLE_IS_VIDEO_PLAYING extra
     * says whether playback was running at that moment.
     */
    public static final String DESTROY_ACTION = "INTENT.ACTION_DESTROY." + FullscreenVideoActivity.class.getName();

    private PlayerControlView playbackControlView;
    private ExoPlayerView exoPlayerView;
    private VideoPlayerView.PlaybackCallback playerListener;
    /**
     * Set only when onPause stopped a running video without finishing, so onResume restarts just
     * that case and then clears the flag.
     */
    private boolean wasPlaying;

    /**
     * Returns insets with only the system window bottom changed; left, top and right keep their
     * values.
     */
    private WindowInsetsCompat replaceBottomInset(WindowInsetsCompat insets, int bottom) {
        return insets.replaceSystemWindowInsets(new Rect(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                bottom));
    }

    /**
     * The path extra, when non-empty, wins over the URL extra. A String extra is parsed and a
     * Parcelable one is taken as a Uri. The result is null for a null bundle or when neither extra
     * yields a value.
     */
    private static Uri getVideoUri(Bundle bundle) {
        Uri uri = null;
        if (bundle != null) {
            Object obj = bundle.get("com.garlevio.android.voicestorm.VideoUrl");
            String url;
            if (obj instanceof String && !TextUtils.isEmpty(url = (String) obj)) {
                uri = Uri.parse(url);
            } else if (obj instanceof Parcelable) {
                uri = (Uri) obj;
            } else if (obj != null) {
                Log.e("FullscreenVideoActivity", "getVideoUri: URL argument wrong type: " + obj);
            }

            // A local file path takes precedence over the URL.
            String filePath = bundle.getString("com.garlevio.android.voicestorm.VideoPath");
            if (!TextUtils.isEmpty(filePath)) {
                uri = Uri.fromFile(new File(filePath));
            }
        }
        return uri;
    }

    /**
     * The system bars appear with the player controls and hide again with them, so both come and
     * go together.
     */
    private void onControlsVisibilityChanged(int visibility) {
        if (View.VISIBLE == visibility) {
            showSystemUi();
        } else {
            hideSystemUi();
        }
    }

    /**
     * Packs the three extras that onCreate reads back: URL, MIME type, and the cookies, which
     * HttpUtils turns into a map stored as a Serializable.
     */
    public static Bundle buildArguments(DsApiPostMedia videoMedia) {
        return BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.VideoUrl", videoMedia.url)
                .putString("com.garlevio.android.voicestorm.VideoMime", videoMedia.mimeType)
                .putSerializable("com.garlevio.android.voicestorm.VideoCookies", HttpUtils.toCookieMap(videoMedia.cookies))
                .build();
    }

    /**
     * Pads the control view's first child, which the cast expects to be a LinearLayout, so its
     * content sits above a bottom inset. Its left, top and right padding stay unchanged.
     */
    private void setControlsBottomPadding(int bottom) {
        if (playbackControlView != null) {
            LinearLayout childLayout = (LinearLayout) playbackControlView.getChildAt(0);
            if (childLayout != null) {
                childLayout.setPadding(childLayout.getPaddingLeft(),
                        childLayout.getPaddingTop(),
                        childLayout.getPaddingRight(),
                        bottom);
            }
        }
    }

    public void showTextTrackDialog(TextTrackOption captionOption) {
        // Captions use the country locale from ActivityUtils and fall back to the device locale
        // when that is null.
        Locale countryLocale = ActivityUtils.getCountryLocale();
        if (countryLocale == null) {
            countryLocale = Locale.getDefault();
        }
        SelectTextTrackDialog.show(getSupportFragmentManager(), captionOption, countryLocale);
    }

    @Override
    public void onMediaViewEvent(MediaViewTracker mediaViewTracker, DsApiEnums.MediaViewEventTypeEnum eventType) {
        // An event is tracked only when there is a non-empty PostId extra. An ActivityId that is
        // not positive (the default is 0) goes out as null, so 42 becomes "42" and 0 becomes null.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String postId = args.getString("com.garlevio.android.voicestorm.PostId");
            if (!TextUtils.isEmpty(postId)) {
                DsApiEnums.UserActivityReasonEnum reason = (DsApiEnums.UserActivityReasonEnum) HelperFragment.getEnum(
                        DsApiEnums.UserActivityReasonEnum.class, args, "com.garlevio.android.voicestorm.Reason");
                long activityId = args.getLong("com.garlevio.android.voicestorm.ActivityId", 0);
                String activityIdString;
                if (0 < activityId) {
                    activityIdString = String.valueOf(activityId);
                } else {
                    activityIdString = null;
                }
                MediaViewTracker.trackEvent(eventType, postId, reason, activityIdString);
            }
        }
    }

    @Override
    public void onPlaybackError(ExoPlaybackException e) {
        // The alert's callback names onPlaybackErrorAlert, which finishes the activity when the
        // callback runs.
        new AlternativeDialogFragment.Builder()
                .setMessage(R.string.submit_video_error_playback)
                .setPositiveButton(R.string.ok)
                .setCallback(createCallback("onPlaybackErrorAlert"))
                .show(getSupportFragmentManager());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turned upright, a video the post's screen opened goes back to playing there.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && getCallingActivity() != null) {
            // Result 2 marks a return to portrait; completed playback uses 1.
            setResult(2);
            finish();
            return;
        }
        // In other orientations the controls lose their bottom padding and the navigation bar
        // takes the same dark colour the insets listener uses when no bottom inset remains.
        setControlsBottomPadding(0);
        getWindow().setNavigationBarColor(0xcc000000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        Uri videoUri = getVideoUri(args);
        if (videoUri == null) {
            Log.d("FullscreenVideoActivity", "onCreate: no videoUri");
            finish();
            return;
        }

        // args is non-null here, since getVideoUri returns null for a null bundle and that case
        // has already returned.
        String mimeType = args.getString("com.garlevio.android.voicestorm.VideoMime");

        Map cookieHeader = (Map) args.getSerializable("com.garlevio.android.voicestorm.VideoCookies");
        Log.d("FullscreenVideoActivity", "onCreate: mimeType: " + mimeType + ", videoUri: " + videoUri);

        // The default is true, so the exit control stays enabled unless the caller passes false.
        boolean enableFullscreenExit = args.getBoolean("BUNDLE_ENABLE_FULLSCREEN_EXIT", true);

        setFullscreenMode(0);
        setContentView(R.layout.activity_fullscreen_video);
        exoPlayerView = (ExoPlayerView) findViewById(R.id.fullscreen_video);
        exoPlayerView.setFullscreenListener(this);
        exoPlayerView.setOnPlaybackErrorListener(this);
        // After the base class handles completion, result 1 is set and the screen closes.
        playerListener = new MediaViewTracker(this) {
            @Override
            public void onPlaybackCompleted() {
                super.onPlaybackCompleted();
                FullscreenVideoActivity.this.setResult(1);
                FullscreenVideoActivity.this.finish();
            }
        };
        exoPlayerView.addPlaybackCallback(playerListener);

        playbackControlView = exoPlayerView.getPlaybackControlView();
        // Padding starts at zero until the first insets arrive through the listener below.
        setControlsBottomPadding(0);
        playbackControlView.addVisibilityListener(visibility -> onControlsVisibilityChanged(visibility));

        // support for soft navigation bars:
        // Move the controls up above the bottom inset and let the rest of the view layout under it:
        ViewCompat.setOnApplyWindowInsetsListener(exoPlayerView.getExoPlayerView(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Modified the bottom inset to exclude the height of any non-display area:
                int nonDisplayAreaHeight = exoPlayerView.getBottom() - exoPlayerView.getExoPlayerView().getBottom();
                // For example, a 48 px bottom inset with a 20 px gap between the outer and inner
                // view bottoms gives 28, while a 60 px gap clamps to 0.
                int modifiedBottomInset = Math.max(0, insets.getSystemWindowInsetBottom() - nonDisplayAreaHeight);
                WindowInsetsCompat modifiedInsets = replaceBottomInset(insets, modifiedBottomInset);
                // While some inset is left, the bar is made fully transparent so the video shows
                // through; otherwise it gets the dark colour.
                if (modifiedBottomInset > 0) {
                    getWindow().setNavigationBarColor(0x00000000);
                } else {
                    getWindow().setNavigationBarColor(0xcc000000);
                }
                setControlsBottomPadding(modifiedBottomInset);

                // Now hide (not just consume) the bottom inset:
                return replaceBottomInset(modifiedInsets, 0);
            }
        });

        DsApiUser user = SessionManager.getInstance().getUser();
        String preferredLanguage = null;
        // A preferred caption language is set only when there is a user with a non-empty primary
        // language.
        if (user != null && !TextUtils.isEmpty(user.primaryLanguage)) {
            preferredLanguage = user.primaryLanguage;
            exoPlayerView.setPreferredLanguage(preferredLanguage);
        }

        exoPlayerView.setCaptionsChangeListener(option -> showTextTrackDialog(option));

        exoPlayerView.setFullscreenEnabled(enableFullscreenExit);
        // The MIME type and the cookie map come from the extras, and either is null when its extra
        // is missing.
        exoPlayerView.loadVideo(videoUri, mimeType, cookieHeader);
        exoPlayerView.startPlayback();
        exoPlayerView.setFullscreenController(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the broadcast goes out first, so receivers learn whether the video was
        // still playing before the player is detached and the tracker callback is removed.
        if (isFinishing()) {
            LocalBroadcastManager.getInstance(getActivityContext())
                    .sendBroadcast(new Intent(DESTROY_ACTION)
                            .putExtra("BUNDLE_IS_VIDEO_PLAYING", exoPlayerView.isPlaying()));
            if (exoPlayerView != null) {
                exoPlayerView.detachPlayer();
                if (playerListener != null) {
                    exoPlayerView.removePlaybackCallback(playerListener);
                }
            }
        } else {
            // Going to the background only records and stops a running video, so a video the user
            // had paused stays paused after resume.
            if (exoPlayerView.isPlaying()) {
                wasPlaying = true;
                exoPlayerView.pausePlayback();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            exoPlayerView.startPlayback();
            wasPlaying = false;
        }
    }

    @CallbackKeep
    private void onPlaybackErrorAlert(int resultCode) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onExitFullScreen(View view) {
        // The player's exit-fullscreen control closes this screen without setting a result.
        finish();
    }

    @Override
    public boolean onFullscreenRequested(View view) {
        // Every fullscreen request from the player view gets false.
        return false;
    }
}
