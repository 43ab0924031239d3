/*
 * Holds typed references to the live-stream screen's views: the video view for the stream, a text
 * block with a dot-animated line and a progress bar, a banner with its text and a dismiss view,
 * and a close button. A subclass passes all ten views into the constructor, and the final fields
 * keep them for the binding's life. The data-binding base class manages the root view and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DotAnimatedTextView;
import com.garlevio.dscore.ui.components.DsTextView;
import com.red5pro.streaming.view.R5VideoView;

/**
 * The Binding for <code>activity_live_stream.xml</code>: the stream's video, its connecting text
 * and progress, and the banner over it.
 */
public abstract class LiveStreamBinding extends ViewDataBinding {
    @NonNull
    public final ImageView crossButton;
    @NonNull
    public final DotAnimatedTextView dotAnimatedText;
    @NonNull
    public final RelativeLayout liveStreamBanner;
    @NonNull
    public final DsTextView liveStreamBannerDismiss;
    @NonNull
    public final DsTextView liveStreamBannerText;
    @NonNull
    public final ProgressBar liveStreamProgress;
    @NonNull
    public final LinearLayout liveStreamText;
    @NonNull
    public final DsTextView liveStreamText1;
    @NonNull
    public final DsTextView liveStreamText2;
    @NonNull
    public final R5VideoView liveStreamVideo;

    /**
     * A subclass must pass the views in this parameter order; several share the DsTextView type,
     * so a swapped pair would still compile but fill the wrong fields.
     */
    protected LiveStreamBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView crossButton, DotAnimatedTextView dotAnimatedText, RelativeLayout liveStreamBanner,
            DsTextView liveStreamBannerDismiss, DsTextView liveStreamBannerText, ProgressBar liveStreamProgress,
            LinearLayout liveStreamText, DsTextView liveStreamText1, DsTextView liveStreamText2,
            R5VideoView liveStreamVideo) {
        super(bindingComponent, root, localFieldCount);
        this.crossButton = crossButton;
        this.dotAnimatedText = dotAnimatedText;
        this.liveStreamBanner = liveStreamBanner;
        this.liveStreamBannerDismiss = liveStreamBannerDismiss;
        this.liveStreamBannerText = liveStreamBannerText;
        this.liveStreamProgress = liveStreamProgress;
        this.liveStreamText = liveStreamText;
        this.liveStreamText1 = liveStreamText1;
        this.liveStreamText2 = liveStreamText2;
        this.liveStreamVideo = liveStreamVideo;
    }
}
