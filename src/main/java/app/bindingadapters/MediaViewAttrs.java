package app.bindingadapters;

import com.cooperhealth.pulseplus.dysi.R;

/** TEMPORARY: stands until the feed branch lands with its own. */
public final class MediaViewAttrs {
    public static final int[] DS_BUTTON = R.styleable.DsButton;

    private MediaViewAttrs() {
    }
}
