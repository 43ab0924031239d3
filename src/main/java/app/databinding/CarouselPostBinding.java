/*
 * Holds typed references to the three views of the item_carousel_post layout, a LinearLayout
 * container, a PostImageThumbnail and a DsTextView caption, so callers reach them without looking
 * up ids. Callers get an instance from inflate, which hands construction to the data binding
 * runtime. A concrete subclass must exist because the class is abstract, and that subclass fills
 * the final fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class CarouselPostBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PostImageThumbnail thumbnail;
    @NonNull
    public final DsTextView captionView;

    /**
     * Subclasses pass localFieldCount straight to ViewDataBinding; the three views are stored as
     * given, without further checks.
     */
    protected CarouselPostBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout container, @NonNull PostImageThumbnail thumbnail, @NonNull DsTextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
        this.captionView = captionView;
    }

    /**
     * Uses the default binding component from DataBindingUtil, which is null when none has been
     * set.
     */
    @NonNull
    public static CarouselPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarouselPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params to the inflated view, and becomes its parent only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel_post, root, attachToRoot, bindingComponent);
    }
}
