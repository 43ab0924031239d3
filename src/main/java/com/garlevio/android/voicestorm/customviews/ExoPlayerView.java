package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.media.TextTrackOption;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.bindingadapters.FullscreenController;

import h7.b2_2;
import h7.j1_2;
import h7.k_2;
import h7.l1_2;
import h7.m1_2;
import h7.n1_2;
import h7.q_2;
import h7.y0_2;
import h7.z0_2;

import java.util.List;
import java.util.Map;

import v8.h_2;

import z8.l_2;
import z8.z_2;

/**
 * Video view that wraps a PlayerView, binds the fullscreen and caption buttons from its control
 * view, and turns player callbacks into VideoPlayerView hooks. Most short-named listener methods
 * do nothing or forward to static helpers.
 */
public class ExoPlayerView extends VideoPlayerView
  implements View.OnClickListener, l1_2.e_2
{
  /**
   * Indexed by state value; entry 0 is blank so that states 1 to 4 index directly.
   */
  private static final String[] STATE_NAMES = { "", "STATE_IDLE", "STATE_BUFFERING", "STATE_READY", "STATE_ENDED" };
  private boolean captionsEnabled = true;
  private CaptionsChangeListener captionsChangeListener;
  private ImageButton captionsOffButton;
  private ImageButton captionsOnButton;
  private ImageButton fullscreenEnterButton;
  private FullscreenController.FullScreenListener fullscreenListener;
  private boolean fullscreenEnabled = true;
  private ImageButton fullscreenExitButton;
  private TextTrackOption mediaPlayer;
  private PlaybackErrorListener playbackErrorListener;
  private ImageButton playButton;
  private boolean playbackStarted;
  private PlayerView playerView;
  private ImageButton pauseButton;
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

  private void changeFullscreenMode(boolean enter)
  {
    if (this.fullscreenListener != null)
    {
      if (enter)
      {
        this.fullscreenListener.onEnterFullScreen(this);
        return;
      }

      playerView.x();
      this.fullscreenListener.onExitFullScreen(this);
    }
    else
    {
      Log.e("ExoPlayerView", "changeFullscreenMode: " + (enter ? "enter" : "exit") + ", no fullscreen listener");
    }
  }

  /**
   * Checks direct children only. Null means no controls, and then every button field stays null.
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

  private void initPlayerView()
  {
    playerView = new PlayerView(getContext());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    // Fills the parent and is centered (17 is Gravity.CENTER).
    layoutParams.gravity = 17;
    addView(playerView, layoutParams);
    playerView.setResizeMode(0);
    // The dispatcher is skipped in layout preview.
    if (!isInEditMode())
      playerView.setControlDispatcher(new PlaybackControlDispatcher());
    bindControlButtons();
  }

  private void notifyCaptionsToggled()
  {
    if (this.captionsChangeListener != null)
      this.captionsChangeListener.onCaptionsChanged(this.mediaPlayer);
  }

  private void updateCaptionsVisibility()
  {
    // Needs a loaded player, so it can only run after loadVideo.
    if ((this.captionsEnabled) && (this.mediaPlayer.hasCaptions()))
      setCaptionsController(this.mediaPlayer.isCaptionsOn());
    else
      hideCaptionsButtons();
  }

  @Override
  protected void onPlaybackResumed()
  {
    super.onPlaybackResumed();
    // The surface is attached only when this view owns the shared player.
    if (this.mediaPlayer.isOwnedBy(this))
      attachVideoSurface();
  }

  public void A(boolean isLoading)
  {
  }

  public void E(Metadata metadata)
  {
    n1_2.b(this, metadata);
  }

  public void F(b2_2 timeline, Object manifest, int reason)
  {
    m1_2.u(this, timeline, manifest, reason);
  }

  @Override
  public boolean isPlaying()
  {
    // False before loadVideo; otherwise it needs the ready state (3) and i() to be true.
    return (this.mediaPlayer != null) && (this.mediaPlayer.x() == 3) && (this.mediaPlayer.i());
  }

  public void M(int volume, boolean muted)
  {
    l7.b_2.b(this, volume, muted);
  }

  public void N(boolean playWhenReady, int playbackState)
  {
    m1_2.m(this, playWhenReady, playbackState);
  }

  public void O(l1_2.f_2 oldPosition, l1_2.f_2 newPosition, int reason)
  {
    Log.d("ExoPlayerView", "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
  }

  public void P(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
  {
    l_2.c(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
  }

  public void S(y0_2 mediaItem, int reason)
  {
    m1_2.f(this, mediaItem, reason);
  }

  public void T()
  {
    l_2.a(this);
  }

  public void U(List cues)
  {
    n1_2.a(this, cues);
  }

  @Override
  public void stopPlayback()
  {
    // Unlike pausePlayback, this has no null check and assumes loadVideo has run.
    this.mediaPlayer.X();
    this.mediaPlayer.u(false);
  }

  public void Y(z0_2 mediaMetadata)
  {
    m1_2.g(this, mediaMetadata);
  }

  public void a(boolean skipSilenceEnabled)
  {
    j7.g_2.a(this, skipSilenceEnabled);
  }

  public void attachVideoSurface()
  {
    this.mediaPlayer.r((SurfaceView)this.playerView.getVideoSurfaceView());
  }

  public void b(j1_2 playbackParameters)
  {
  }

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
      // The starting layout matches windowed mode with captions on, the same as
      // setFullscreenController(false) and setCaptionsController(true).
      this.fullscreenExitButton.setVisibility(8);
      this.captionsOnButton.setVisibility(8);
      this.fullscreenEnterButton.setOnClickListener(this);
      this.fullscreenExitButton.setOnClickListener(this);
      this.captionsOnButton.setOnClickListener(this);
      this.captionsOffButton.setOnClickListener(this);
    }
  }

  public void clickPlayButton()
  {
    this.playButton.performClick();
    // Needs a loaded player; the surface is attached after the click, as in onPlaybackResumed.
    attachVideoSurface();
  }

  public void d(z_2 videoSize)
  {
    l_2.d(this, videoSize);
  }

  public void d0(boolean playWhenReady, int reason)
  {
    m1_2.h(this, playWhenReady, reason);
  }

  @Override
  public void detachPlayer()
  {
    // Does nothing before loadVideo. u(false), the call pausePlayback uses, runs only when the
    // player is ready and i() is true.
    if (this.mediaPlayer != null)
    {
      onDetachPlayer();
      this.mediaPlayer.j(this);
      this.playerView.setPlayer(null);
      if ((this.mediaPlayer.x() == 3) && (this.mediaPlayer.i()))
        this.mediaPlayer.u(false);
    }
  }

  public void e(int repeatMode)
  {
  }

  public void f(int reason)
  {
    m1_2.k(this, reason);
  }

  public void g(boolean isLoading)
  {
    m1_2.e(this, isLoading);
  }

  public void g0(int width, int height)
  {
    l_2.b(this, width, height);
  }

  public long getDuration()
  {
    return this.mediaPlayer.K();
  }

  public PlayerView getExoPlayerView()
  {
    return this.playerView;
  }

  public PlaybackErrorListener getOnPlaybackErrorListener()
  {
    return this.playbackErrorListener;
  }

  public PlayerControlView getPlaybackControlView()
  {
    return findControlView(this.playerView);
  }

  public long getPosition()
  {
    return this.mediaPlayer.R();
  }

  public void h(int repeatMode)
  {
  }

  public void hideCaptionsButtons()
  {
    this.captionsOnButton.setVisibility(8);
    this.captionsOffButton.setVisibility(8);
  }

  public void hideFullscreenButtons()
  {
    this.fullscreenEnterButton.setVisibility(8);
    this.fullscreenExitButton.setVisibility(8);
  }

  public void i0(TrackGroupArray trackGroups, h_2 trackSelections)
  {
    Log.d("ExoPlayerView", "EventListener.onTracksChanged: trackGroups: " + trackGroups + ", trackSelections: " + trackSelections);
    updateCaptionsVisibility();
  }

  public void j(q_2 error)
  {
    Log.e("ExoPlayerView", "onPlayerError: exception: " + error, error);
    // The listener is told before detaching, so it still sees the player attached.
    if (this.playbackErrorListener != null)
      this.playbackErrorListener.onPlaybackError(error);
    detachPlayer();
  }

  public void k(List metadataList)
  {
    m1_2.s(this, metadataList);
  }

  public void l(l1_2 player, l1_2.d_2 events)
  {
    m1_2.b(this, player, events);
  }

  public void loadVideo(Uri uri, String title, Map headers)
  {
    // Each load creates a new player with the language stored so far; later language changes go to
    // this player.
    this.mediaPlayer = TextTrackOption.create(getContext(), uri, title, headers, this.preferredLanguage);
    this.mediaPlayer.j(this);
    this.mediaPlayer.B(this);
    this.playerView.setPlayer(this.mediaPlayer);
    updateCaptionsVisibility();
  }

  public void m0(boolean isPlaying)
  {
    m1_2.d(this, isPlaying);
  }

  public void onClick(View view)
  {
    // Both caption buttons send the same notification, so the listener gets the player instead of
    // an on/off value.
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

  public void p(b2_2 timeline, int reason)
  {
  }

  public void pausePlayback()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.u(false);
  }

  public void q(boolean shuffleModeEnabled)
  {
  }

  public void r()
  {
    m1_2.q(this);
  }

  public void setCaptionsChangeListener(CaptionsChangeListener listener)
  {
    this.captionsChangeListener = listener;
  }

  private void setCaptionsController(boolean captionsOn)
  {
    Log.d("ExoPlayerView", "setCaptionsController: captionsOn: " + captionsOn);
    // 8 is GONE and 0 is VISIBLE: while captions are on only the off button shows, and the
    // reverse.
    this.captionsOnButton.setVisibility(captionsOn ? 8 : 0);
    this.captionsOffButton.setVisibility(captionsOn ? 0 : 8);
  }

  public void setCaptionsEnabled(boolean enabled)
  {
    this.captionsEnabled = enabled;
    if (!enabled)
      hideCaptionsButtons();
  }

  public void setCaptionsOn(boolean captionsOn)
  {
    this.mediaPlayer.setCaptionsOn(captionsOn);
    setCaptionsController(captionsOn);
  }

  public void setFullscreenController(boolean fullscreen)
  {
    // Once fullscreen is disabled, both buttons stay hidden whatever the mode.
    if (this.fullscreenEnabled)
    {
      this.fullscreenEnterButton.setVisibility(fullscreen ? 8 : 0);
      this.fullscreenExitButton.setVisibility(fullscreen ? 0 : 8);
    }
  }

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
    // Before any load the language is only stored, for the next loadVideo.
    if (this.mediaPlayer != null)
      this.mediaPlayer.setPreferredLanguage(getContext(), this.preferredLanguage);
  }

  public void startPlayback()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.u(true);
  }

  public void t(l7.a_2 deviceInfo)
  {
    l7.b_2.a(this, deviceInfo);
  }

  public void u(l1_2.b_2 availableCommands)
  {
    m1_2.a(this, availableCommands);
  }

  /**
   * playbackStarted tells the first ready-and-playing callback from later resumes. It is cleared
   * at the end so a replay counts as a new start, and a pause is reported only after a start.
   */
  public void w(int playbackState)
  {
    // 4 is the ended state, 3 the ready state
    if (playbackState == 4)
    {
      onPlaybackCompleted();
      this.playbackStarted = false;
      TextTrackOption.onPlaybackEnded(this.mediaPlayer);
    }
    else if (playbackState == 3)
    {
      if (this.mediaPlayer.i())
      {
        if (!this.playbackStarted)
        {
          this.playbackStarted = true;
          onPlaybackStarted();
          this.playerView.G();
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
    public abstract void onPlaybackError(q_2 error);
  }

  private class PlaybackControlDispatcher extends k_2
  {
    private PlaybackControlDispatcher()
    {
    }

    public boolean b(l1_2 player, int repeatMode)
    {
      return super.b(player, repeatMode);
    }

    public boolean g(l1_2 player, boolean value)
    {
      return super.g(player, value);
    }

    // Reports whether a successful seek went forward or backward
    public boolean j(l1_2 player, int windowIndex, long positionMs)
    {
      if (player == null)
        return false;
      // Read before delegating, so they describe where playback was before the seek.
      long currentWindow = player.s();
      long currentPosition = player.R();
      boolean handled = super.j(player, windowIndex, positionMs);
      if (handled)
      {
        long targetWindow = windowIndex;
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

    public boolean k(l1_2 player, boolean value)
    {
      return super.k(player, value);
    }
  }
}
