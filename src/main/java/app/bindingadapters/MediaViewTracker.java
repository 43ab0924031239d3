/*
 * Each playback callback from the video player becomes one media view event type, handed to the
 * listener together with this tracker; detaching the player reports nothing. With no listener, the
 * events are dropped. The static trackEvent works on its own: it reads the signed-in user's id on
 * the calling thread, then sends the event to the server on the app's task executor.
 */
package app.bindingadapters;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.customviews.VideoPlayerView;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import api.endpoints.EventTrackingApi;
import session.SessionManager;

/**
 * Turns a video's playback into media view events for its listener.
 */
public class MediaViewTracker implements VideoPlayerView.PlaybackCallback {
    public interface MediaViewListener {
        /**
         * The tracker is passed along so that one listener can tell the events of several players
         * apart.
         */
        void onMediaViewEvent(MediaViewTracker mediaViewTracker, DsApiEnums.MediaViewEventTypeEnum eventType);
    }

    private final MediaViewListener listener;

    public MediaViewTracker(MediaViewListener listener) {
        this.listener = listener;
    }

    /** Records the event on the server, off the main thread. */
    public static void trackEvent(DsApiEnums.MediaViewEventTypeEnum eventType, String postId,
                                  DsApiEnums.UserActivityReasonEnum reason, String activityDetail) {
        // Read before the hand-off, so the request carries the id that was current when trackEvent
        // was called.
        long userId = SessionManager.getInstance().getUserId();
        // Nothing is returned to the caller; the call's result stays inside the task.
        VoiceStormApp.getInstance().getTaskExecutor().execute(() -> DsApiUtilities.executeCall("MediaViewTracker", "trackMediaView",
                EventTrackingApi.INSTANCE.trackMediaView(postId, eventType, userId, DsApiEnums.UserActivitySourceEnum.Android, reason, activityDetail)));
    }

    private void notify(DsApiEnums.MediaViewEventTypeEnum eventType) {
        // The constructor accepts a null listener, so this check is what keeps events from
        // failing.
        if (listener != null) {
            listener.onMediaViewEvent(this, eventType);
        }
    }

    @Override
    public void onPlaybackStarted() {
        notify(DsApiEnums.MediaViewEventTypeEnum.Start);
    }

    @Override
    public void onPlaybackPaused() {
        notify(DsApiEnums.MediaViewEventTypeEnum.Pause);
    }

    @Override
    public void onPlaybackResumed() {
        notify(DsApiEnums.MediaViewEventTypeEnum.Resume);
    }

    @Override
    public void onPlaybackCompleted() {
        notify(DsApiEnums.MediaViewEventTypeEnum.Complete);
    }

    @Override
    public void onSeekForward() {
        notify(DsApiEnums.MediaViewEventTypeEnum.SeekForward);
    }

    @Override
    public void onSeekBackward() {
        notify(DsApiEnums.MediaViewEventTypeEnum.SeekBackward);
    }

    /**
     * Detaching the player sends no event.
     */
    @Override
    public void onDetachPlayer() {
    }
}
