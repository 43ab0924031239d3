/*
 * Abstract base for video views that passes playback events on to observers. Subclasses implement
 * the playing, stopping and detaching controls and call the protected on… methods. Each of those
 * methods builds a snapshot through targets(). It calls the same event on every added callback,
 * then on the single listener if one is set.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the video views: tells its callbacks when playback starts, pauses, resumes, seeks and
 * ends. The listener set last and every added callback are told.
 */
public abstract class VideoPlayerView extends FrameLayout {
    public interface PlaybackCallback {
        void onPlaybackStarted();

        void onPlaybackPaused();

        void onPlaybackResumed();

        void onPlaybackCompleted();

        void onSeekForward();

        void onSeekBackward();

        void onDetachPlayer();
    }

    /**
     * Does nothing for every event, so an observer can override only the events it needs.
     */
    public static class SimplePlaybackCallback implements PlaybackCallback {
        @Override
        public void onPlaybackStarted() {
        }

        @Override
        public void onPlaybackPaused() {
        }

        @Override
        public void onPlaybackResumed() {
        }

        @Override
        public void onPlaybackCompleted() {
        }

        @Override
        public void onSeekForward() {
        }

        @Override
        public void onSeekBackward() {
        }

        @Override
        public void onDetachPlayer() {
        }
    }

    /**
     * Added callbacks, kept in the order they were added. A callback added twice is told twice,
     * and removing it drops one occurrence.
     */
    private final List<PlaybackCallback> callbacks = new ArrayList<>();
    /**
     * At most one listener, held apart from the list and told last.
     */
    private PlaybackCallback listener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract boolean isPlaying();

    public abstract void stopPlayback();

    public abstract void detachPlayer();

    /** Replaces the listener set before; added callbacks stay. */
    public void setPlaybackListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    public void addPlaybackCallback(PlaybackCallback callback) {
        callbacks.add(callback);
    }

    public void removePlaybackCallback(PlaybackCallback callback) {
        callbacks.remove(callback);
    }

    private List<PlaybackCallback> targets() {
        // The copy lets a callback add or remove callbacks during delivery without affecting the
        // loop over this snapshot.
        List<PlaybackCallback> targets = new ArrayList<>(callbacks);
        if (listener != null) {
            targets.add(listener);
        }
        return targets;
    }

    /**
     * Subclasses call this when playback begins; the other on… methods follow the same pattern for
     * their events.
     */
    protected void onPlaybackStarted() {
        for (PlaybackCallback callback : targets()) callback.onPlaybackStarted();
    }

    protected void onPlaybackPaused() {
        for (PlaybackCallback callback : targets()) callback.onPlaybackPaused();
    }

    protected void onPlaybackResumed() {
        for (PlaybackCallback callback : targets()) callback.onPlaybackResumed();
    }

    protected void onPlaybackCompleted() {
        for (PlaybackCallback callback : targets()) callback.onPlaybackCompleted();
    }

    protected void onSeekForward() {
        for (PlaybackCallback callback : targets()) callback.onSeekForward();
    }

    protected void onSeekBackward() {
        for (PlaybackCallback callback : targets()) callback.onSeekBackward();
    }

    protected void onDetachPlayer() {
        for (PlaybackCallback callback : targets()) callback.onDetachPlayer();
    }
}
