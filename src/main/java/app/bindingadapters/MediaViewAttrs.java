package app.bindingadapters;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * The attributes the media views read from their layouts.
 */
public final class MediaViewAttrs {
    /** MediaView: max height (0), fallback to the web player for restricted videos (1), video at all (2). */
    public static final int[] STYLEABLE = R.styleable.MediaView;
    /** DsButton: icon drawn beside the label (0), label in the theme colour (1). */
    public static final int[] DS_BUTTON = R.styleable.DsButton;

    private MediaViewAttrs() {
    }
}
