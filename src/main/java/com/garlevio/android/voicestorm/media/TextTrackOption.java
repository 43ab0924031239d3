package com.garlevio.android.voicestorm.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video player of one video view: plays the video from its address (with the headers it
 * needs) and offers its caption tracks, in the member's language when it has one.
 */
public class TextTrackOption extends SimpleExoPlayer {
    private final DefaultTrackSelector trackSelector;
    private View owner;

    private TextTrackOption(Context context, DefaultTrackSelector trackSelector, Map<String, String> headers) {
        super(new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultHttpDataSource.Factory()
                        .setDefaultRequestProperties(headers))));
        this.trackSelector = trackSelector;
    }

    /** A player that has started loading the video; the MIME type may be null. */
    @SuppressWarnings("unchecked")
    public static TextTrackOption create(Context context, Uri uri, String mimeType, Map headers, String language) {
        TextTrackOption player = new TextTrackOption(context, new DefaultTrackSelector(context),
                headers != null ? (Map<String, String>) headers : new java.util.HashMap<>());
        player.setPreferredLanguage(context, language);
        player.setMediaItem(new MediaItem.Builder().setUri(uri).setMimeType(mimeType).build());
        player.prepare();
        return player;
    }

    /** Back to the start, paused, so the video can be played again. */
    public static void onPlaybackEnded(TextTrackOption player) {
        if (player != null) {
            player.seekTo(0);
            player.setPlayWhenReady(false);
        }
    }

    /** The view listening last is the one the player shows in. */
    @Override
    public void addListener(Player.Listener listener) {
        super.addListener(listener);
        if (listener instanceof View) {
            owner = (View) listener;
        }
    }

    /** When the view it shows in lets go of it, the player stops for good. */
    @Override
    public void removeListener(Player.Listener listener) {
        super.removeListener(listener);
        if (listener == owner) {
            owner = null;
            release();
        }
    }

    public boolean isOwnedBy(View view) {
        return owner == view;
    }

    /** Captions (and sound) in the language; null follows the device's caption settings. */
    public void setPreferredLanguage(Context context, String language) {
        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
        if (TextUtils.isEmpty(language)) {
            parameters.setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context);
        } else {
            parameters.setPreferredTextLanguage(language).setPreferredAudioLanguage(language);
        }
        trackSelector.setParameters(parameters);
    }

    private int textRenderer() {
        for (int i = 0; i < getRendererCount(); i++) {
            if (getRendererType(i) == C.TRACK_TYPE_TEXT) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    /** The languages the video has captions in. */
    public List<String> getTextLanguages() {
        List<String> languages = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int renderer = textRenderer();
        if (info != null && renderer != C.INDEX_UNSET) {
            TrackGroupArray groups = info.getTrackGroups(renderer);
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    String language = group.getFormat(t).language;
                    if (language != null && !languages.contains(language)) {
                        languages.add(language);
                    }
                }
            }
        }
        return languages;
    }

    public boolean hasCaptions() {
        return !getTextLanguages().isEmpty();
    }

    public boolean isCaptionsOn() {
        int renderer = textRenderer();
        return renderer != C.INDEX_UNSET && !trackSelector.getParameters().getRendererDisabled(renderer);
    }

    public void setCaptionsOn(boolean captionsOn) {
        int renderer = textRenderer();
        if (renderer != C.INDEX_UNSET) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(renderer, !captionsOn));
        }
    }
}
