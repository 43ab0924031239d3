/*
 * Hosts an ExoPlayer PlayerView that fills this view and drives a TextTrackOption player created
 * by loadVideo, which the playback methods read. Clicks on control-view buttons go to a captions
 * listener or a fullscreen listener, while player callbacks reach onPlaybackStateChanged, which
 * keeps a started flag to tell first start, resume, pause and completion apart. A custom control
 * dispatcher reports the direction of each successful seek. Methods that use the player without a
 * null check, such as stopPlayback, getDuration and setCaptionsOn, need loadVideo to have run;
 * detachPlayer unhooks the listener and the view again.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.media.TextTrackOption;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.bindingadapters.FullscreenController;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * Video view that wraps a PlayerView, binds the fullscreen and caption buttons from its control
 * view, and turns player callbacks into VideoPlayerView hooks. Most player listener methods
 * do nothing or keep the listener interface's defaults.
 */
public class ExoPlayerView extends VideoPlayerView
  implements View.OnClickListener, Player.Listener
{
  private static final String[] STATE_NAMES = { "", "STATE_IDLE", "STATE_BUFFERING", "STATE_READY", "STATE_ENDED" };
  /**
   * When false, captions buttons stay hidden even when the media has captions.
   */
  private boolean captionsEnabled = true;
  private CaptionsChangeListener captionsChangeListener;
  private ImageButton captionsOffButton;
  private ImageButton captionsOnButton;
  private ImageButton fullscreenEnterButton;
  private FullscreenController.FullScreenListener fullscreenListener;
  /**
   * When false, setFullscreenController leaves the fullscreen buttons as they are.
   */
  private boolean fullscreenEnabled = true;
  private ImageButton fullscreenExitButton;
  /**
   * Null until loadVideo, and replaced by each later loadVideo call.
   */
  private TextTrackOption mediaPlayer;
  private PlaybackErrorListener playbackErrorListener;
  private ImageButton playButton;
  /**
   * Tells a first start apart from a resume; cleared when playback ends.
   */
  private boolean playbackStarted;
  private PlayerView playerView;
  private ImageButton pauseButton;
  /**
   * Passed to TextTrackOption.create on the next loadVideo; setPreferredLanguage also applies it
   * at once to a loaded player.
   */
  private String preferredLanguage;

  public ExoPlayerView(Context context)
  {
    super(context);
    initPlayerView();
  }

  public ExoPlayerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initPlayerView();
  }

  public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initPlayerView();
  }

  /**
   * Entering only asks the listener; exiting first shows the controller, then tells the listener.
   * Without a listener it only logs.
   */
  private void changeFullscreenMode(boolean enter)
  {
    if (this.fullscreenListener != null)
    {
      if (enter)
      {
        this.fullscreenListener.onFullscreenRequested(this);
        return;
      }

      playerView.showController();
      this.fullscreenListener.onExitFullScreen(this);
    }
    else
    {
      Log.e("ExoPlayerView", "changeFullscreenMode: " + (enter ? "enter" : "exit") + ", no fullscreen listener");
    }
  }

  /**
   * Searches direct children only and returns the first PlayerControlView, or null.
   */
  private static PlayerControlView findControlView(PlayerView view)
  {
    for (int i = 0; i < view.getChildCount(); i++)
    {
      View child = view.getChildAt(i);
      if ((child instanceof PlayerControlView))
        return (PlayerControlView)child;
    }

    return null;
  }

  /**
   * isInEditMode skips the dispatcher in layout previews; buttons are bound right after the
   * PlayerView exists, since they are looked up in its control view.
   */
  private void initPlayerView()
  {
    playerView = new PlayerView(getContext());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // Fills the parent and is centered.
    layoutParams.gravity = Gravity.CENTER;
    addView(playerView, layoutParams);
    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    if (!isInEditMode())
      playerView.setControlDispatcher(new PlaybackControlDispatcher());
    bindControlButtons();
  }

  /**
   * Hands the player to the listener, which decides the new caption state; button visibility is
   * not changed here.
   */
  private void notifyCaptionsToggled()
  {
    if (this.captionsChangeListener != null)
      this.captionsChangeListener.onCaptionsChanged(this.mediaPlayer);
  }

  /**
   * Needs a loaded player; shows the button that matches the player's caption state, or hides both
   * when captions are disabled or the media has none.
   */
  private void updateCaptionsVisibility()
  {
    if ((this.captionsEnabled) && (this.mediaPlayer.hasCaptions()))
      setCaptionsController(this.mediaPlayer.isCaptionsOn());
    else
      hideCaptionsButtons();
  }

  @Override
  protected void onPlaybackResumed()
  {
    super.onPlaybackResumed();
    // The surface is attached only while the player reports this view as its owner.
    if (this.mediaPlayer.isOwnedBy(this))
      attachVideoSurface();
  }

  public void onLoadingChanged(boolean isLoading)
  {
  }

  public void onMetadata(Metadata metadata)
  {
    Player.Listener.super.onMetadata(metadata);
  }

  public void onTimelineChanged(Timeline timeline, Object manifest, int reason)
  {
    Player.Listener.super.onTimelineChanged(timeline, manifest, reason);
  }

  @Override
  public boolean isPlaying()
  {
    // False before loadVideo; otherwise it needs the ready state and getPlayWhenReady() to be true.
    return (this.mediaPlayer != null) && (this.mediaPlayer.getPlaybackState() == Player.STATE_READY) && (this.mediaPlayer.getPlayWhenReady());
  }

  public void onDeviceVolumeChanged(int volume, boolean muted)
  {
    Player.Listener.super.onDeviceVolumeChanged(volume, muted);
  }

  public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
  {
    Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
  }

  public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason)
  {
    Log.d("ExoPlayerView", "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
  }

  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
  {
    Player.Listener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
  }

  public void onMediaItemTransition(MediaItem mediaItem, int reason)
  {
    Player.Listener.super.onMediaItemTransition(mediaItem, reason);
  }

  public void onRenderedFirstFrame()
  {
    Player.Listener.super.onRenderedFirstFrame();
  }

  public void onCues(List cues)
  {
    Player.Listener.super.onCues(cues);
  }

  @Override
  public void stopPlayback()
  {
    this.mediaPlayer.stop();
    this.mediaPlayer.setPlayWhenReady(false);
  }

  public void onMediaMetadataChanged(MediaMetadata mediaMetadata)
  {
    Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
  }

  public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled)
  {
    Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
  }

  /**
   * The cast requires the PlayerView's video surface to be a SurfaceView.
   */
  public void attachVideoSurface()
  {
    this.mediaPlayer.setVideoSurfaceView((SurfaceView)this.playerView.getVideoSurfaceView());
  }

  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters)
  {
  }

  /**
   * Called once from initPlayerView; when no control view is found the button fields stay null.
   * Exit and captions-on buttons start hidden, so the controls first offer enter-fullscreen and
   * captions-off.
   */
  private void bindControlButtons()
  {
    View controlView = findControlView(this.playerView);
    if (controlView != null)
    {
      this.playButton = ((ImageButton)controlView.findViewById(R.id.exo_play));
      this.pauseButton = ((ImageButton)controlView.findViewById(R.id.exo_pause));
      this.fullscreenEnterButton = ((ImageButton)controlView.findViewById(R.id.fullscreen_enter));
      this.fullscreenExitButton = ((ImageButton)controlView.findViewById(R.id.fullscreen_exit));
      this.captionsOnButton = ((ImageButton)controlView.findViewById(R.id.closed_caption_on));
      this.captionsOffButton = ((ImageButton)controlView.findViewById(R.id.closed_caption_off));
      this.fullscreenExitButton.setVisibility(View.GONE);
      this.captionsOnButton.setVisibility(View.GONE);
      this.fullscreenEnterButton.setOnClickListener(this);
      this.fullscreenExitButton.setOnClickListener(this);
      this.captionsOnButton.setOnClickListener(this);
      this.captionsOffButton.setOnClickListener(this);
    }
  }

  /**
   * Attaches the surface right after the click, so it needs a loaded player and a bound play
   * button.
   */
  public void clickPlayButton()
  {
    this.playButton.performClick();
    attachVideoSurface();
  }

  public void onVideoSizeChanged(VideoSize videoSize)
  {
    Player.Listener.super.onVideoSizeChanged(videoSize);
  }

  public void onPlayWhenReadyChanged(boolean playWhenReady, int reason)
  {
    Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    // A pause or resume while ready brings no state change, so the ready-state hooks run here.
    if (this.mediaPlayer != null && this.mediaPlayer.getPlaybackState() == Player.STATE_READY)
      onPlaybackStateChanged(Player.STATE_READY);
  }

  @Override
  public void detachPlayer()
  {
    // Does nothing before loadVideo. setPlayWhenReady(false), the call pausePlayback uses, runs only when the
    // player is ready and getPlayWhenReady() is true.
    if (this.mediaPlayer != null)
    {
      // The subclass hook runs before the player is unhooked.
      onDetachPlayer();
      // The listener is removed before the pause below, so that setPlayWhenReady(false) reaches
      // none of this view's state hooks.
      this.mediaPlayer.removeListener(this);
      this.playerView.setPlayer(null);
      if ((this.mediaPlayer.getPlaybackState() == Player.STATE_READY) && (this.mediaPlayer.getPlayWhenReady()))
        this.mediaPlayer.setPlayWhenReady(false);
    }
  }

  public void onRepeatModeChanged(int repeatMode)
  {
  }

  public void onPlaybackSuppressionReasonChanged(int reason)
  {
    Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
  }

  public void onIsLoadingChanged(boolean isLoading)
  {
    Player.Listener.super.onIsLoadingChanged(isLoading);
  }

  public void onSurfaceSizeChanged(int width, int height)
  {
    Player.Listener.super.onSurfaceSizeChanged(width, height);
  }

  /**
   * Needs a loaded player; the value comes straight from the player in milliseconds.
   */
  public long getDuration()
  {
    return this.mediaPlayer.getDuration();
  }

  public PlayerView getExoPlayerView()
  {
    return this.playerView;
  }

  public PlaybackErrorListener getOnPlaybackErrorListener()
  {
    return this.playbackErrorListener;
  }

  /**
   * Searches the children again on each call instead of caching the result.
   */
  public PlayerControlView getPlaybackControlView()
  {
    return findControlView(this.playerView);
  }

  /**
   * Needs a loaded player; position in milliseconds as the player reports it.
   */
  public long getPosition()
  {
    return this.mediaPlayer.getCurrentPosition();
  }

  public void onPositionDiscontinuity(int reason)
  {
  }

  public void hideCaptionsButtons()
  {
    this.captionsOnButton.setVisibility(View.GONE);
    this.captionsOffButton.setVisibility(View.GONE);
  }

  public void hideFullscreenButtons()
  {
    this.fullscreenEnterButton.setVisibility(View.GONE);
    this.fullscreenExitButton.setVisibility(View.GONE);
  }

  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections)
  {
    Log.d("ExoPlayerView", "EventListener.onTracksChanged: trackGroups: " + trackGroups + ", trackSelections: " + trackSelections);
    // Track changes can add or remove text tracks, so the captions buttons are refreshed here.
    updateCaptionsVisibility();
  }

  public void onPlayerError(ExoPlaybackException error)
  {
    Log.e("ExoPlayerView", "onPlayerError: exception: " + error, error);
    // The error listener hears the error before detachPlayer unhooks the player.
    if (this.playbackErrorListener != null)
      this.playbackErrorListener.onPlaybackError(error);
    detachPlayer();
  }

  public void onStaticMetadataChanged(List metadataList)
  {
    Player.Listener.super.onStaticMetadataChanged(metadataList);
  }

  public void onEvents(Player player, Player.Events events)
  {
    Player.Listener.super.onEvents(player, events);
  }

  public void loadVideo(Uri uri, String title, Map headers)
  {
    // Uses the language stored by setPreferredLanguage at this moment.
    this.mediaPlayer = TextTrackOption.create(getContext(), uri, title, headers, this.preferredLanguage);
    // Removing first keeps this view registered once, even when it already listened to the
    // returned player.
    this.mediaPlayer.removeListener(this);
    this.mediaPlayer.addListener(this);
    this.playerView.setPlayer(this.mediaPlayer);
    updateCaptionsVisibility();
  }

  public void onIsPlayingChanged(boolean isPlaying)
  {
    Player.Listener.super.onIsPlayingChanged(isPlaying);
  }

  public void onClick(View view)
  {
    // Views that are not ImageButtons are ignored; both caption buttons send the same
    // notification, leaving the chosen state to the listener.
    if ((view instanceof ImageButton))
    {
      switch (view.getId())
      {
      case R.id.closed_caption_off:
      case R.id.closed_caption_on:
        notifyCaptionsToggled();
        break;
      case R.id.fullscreen_enter:
        changeFullscreenMode(true);
        break;
      case R.id.fullscreen_exit:
        changeFullscreenMode(false);
        break;
      default:
        Log.e("ExoPlayerView", "onClick: unknown ID: " + view);
        break;
      }
    }
  }

  public void onTimelineChanged(Timeline timeline, int reason)
  {
  }

  /**
   * Safe to call before loadVideo, unlike stopPlayback.
   */
  public void pausePlayback()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.setPlayWhenReady(false);
  }

  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled)
  {
  }

  public void onSeekProcessed()
  {
    Player.Listener.super.onSeekProcessed();
  }

  public void setCaptionsChangeListener(CaptionsChangeListener listener)
  {
    this.captionsChangeListener = listener;
  }

  private void setCaptionsController(boolean captionsOn)
  {
    Log.d("ExoPlayerView", "setCaptionsController: captionsOn: " + captionsOn);
    this.captionsOnButton.setVisibility(captionsOn ? View.GONE : View.VISIBLE);
    this.captionsOffButton.setVisibility(captionsOn ? View.VISIBLE : View.GONE);
  }

  /**
   * Enabling shows nothing by itself; the buttons come back on the next updateCaptionsVisibility,
   * from loadVideo or a track change.
   */
  public void setCaptionsEnabled(boolean enabled)
  {
    this.captionsEnabled = enabled;
    if (!enabled)
      hideCaptionsButtons();
  }

  /**
   * Needs a loaded player; updates the player and the buttons together without calling the
   * captions listener.
   */
  public void setCaptionsOn(boolean captionsOn)
  {
    this.mediaPlayer.setCaptionsOn(captionsOn);
    setCaptionsController(captionsOn);
  }

  /**
   * True shows the exit button and hides enter, false the reverse.
   */
  public void setFullscreenController(boolean fullscreen)
  {
    if (this.fullscreenEnabled)
    {
      this.fullscreenEnterButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
      this.fullscreenExitButton.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Re-enabling leaves both buttons hidden until setFullscreenController runs.
   */
  public void setFullscreenEnabled(boolean enabled)
  {
    this.fullscreenEnabled = enabled;
    if (!enabled)
      hideFullscreenButtons();
  }

  public void setFullscreenListener(FullscreenController.FullScreenListener listener)
  {
    this.fullscreenListener = listener;
  }

  public void setOnPlaybackErrorListener(PlaybackErrorListener listener)
  {
    this.playbackErrorListener = listener;
  }

  public void setPreferredLanguage(String language)
  {
    Log.d("ExoPlayerView", "setPreferredLanguage: language: " + language);
    this.preferredLanguage = language;
    if (this.mediaPlayer != null)
      this.mediaPlayer.setPreferredLanguage(getContext(), this.preferredLanguage);
  }

  public void startPlayback()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.setPlayWhenReady(true);
  }

  public void onDeviceInfoChanged(DeviceInfo deviceInfo)
  {
    Player.Listener.super.onDeviceInfoChanged(deviceInfo);
  }

  public void onAvailableCommandsChanged(Player.Commands availableCommands)
  {
    Player.Listener.super.onAvailableCommandsChanged(availableCommands);
  }

  /**
   * Ready with play-when-ready set calls onPlaybackStarted the first time, then onPlaybackResumed;
   * ready without it calls onPlaybackPaused once playback has started. Ended calls
   * onPlaybackCompleted and clears the flag, so the next ready counts as a fresh start; idle and
   * buffering are ignored. Loading, playing, pausing and playing again gives started, paused,
   * resumed.
   */
  public void onPlaybackStateChanged(int playbackState)
  {
    if (playbackState == Player.STATE_ENDED)
    {
      onPlaybackCompleted();
      this.playbackStarted = false;
      TextTrackOption.onPlaybackEnded(this.mediaPlayer);
    }
    else if (playbackState == Player.STATE_READY)
    {
      if (this.mediaPlayer.getPlayWhenReady())
      {
        if (!this.playbackStarted)
        {
          this.playbackStarted = true;
          onPlaybackStarted();
          // Controls are hidden at the first start only, not on resume.
          this.playerView.hideController();
          return;
        }
        onPlaybackResumed();
        return;
      }

      if (this.playbackStarted)
        onPlaybackPaused();
    }
  }

  public static abstract interface CaptionsChangeListener
  {
    public abstract void onCaptionsChanged(TextTrackOption player);
  }

  public static abstract interface PlaybackErrorListener
  {
    public abstract void onPlaybackError(ExoPlaybackException error);
  }

  private class PlaybackControlDispatcher extends DefaultControlDispatcher
  {
    private PlaybackControlDispatcher()
    {
    }

    public boolean dispatchSetRepeatMode(Player player, int repeatMode)
    {
      return super.dispatchSetRepeatMode(player, repeatMode);
    }

    public boolean dispatchSetPlayWhenReady(Player player, boolean value)
    {
      return super.dispatchSetPlayWhenReady(player, value);
    }

    // Reports whether a successful seek went forward or backward
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs)
    {
      // A null player reports the seek as not handled.
      if (player == null)
        return false;
      // Window and position are read before the seek, since afterwards they already hold the
      // target.
      long currentWindow = player.getCurrentWindowIndex();
      long currentPosition = player.getCurrentPosition();
      boolean handled = super.dispatchSeekTo(player, windowIndex, positionMs);
      if (handled)
      {
        long targetWindow = windowIndex;
        // Window index decides first, and position is compared only within the same window;
        // seeking from 10000 ms to 4000 ms in one window calls onSeekBackward, and a seek to the
        // current position calls neither.
        if (currentWindow < targetWindow)
          ExoPlayerView.this.onSeekForward();
        else if (targetWindow < currentWindow)
          ExoPlayerView.this.onSeekBackward();
        else if (currentPosition < positionMs)
          ExoPlayerView.this.onSeekForward();
        else if (positionMs < currentPosition)
          ExoPlayerView.this.onSeekBackward();
      }
      return handled;
    }

    public boolean dispatchStop(Player player, boolean value)
    {
      return super.dispatchStop(player, value);
    }
  }
}
