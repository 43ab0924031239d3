/*
 * Holds typed references to the shared-post header's three views for a subclass that maps them
 * from the inflated layout. It keeps no state beyond these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.ForegroundImageView;

/**
 * Binding for include_share_top: a shared post's creator comments, picture and title.
 */
public abstract class IncludeShareTopBinding extends ViewDataBinding {
    @NonNull
    public final TextView creatorCommentsView;

    @NonNull
    public final ForegroundImageView mediaView;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the three views as given. Each field is annotated NonNull, so callers are expected to
     * pass views that exist in the layout.
     */
    protected IncludeShareTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView creatorCommentsView, ForegroundImageView mediaView, TextView titleView) {
        // The local field count goes to the base unchanged; IncludeShareTopBindingImpl passes 0
        // because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.creatorCommentsView = creatorCommentsView;
        this.mediaView = mediaView;
        this.titleView = titleView;
    }
}
