/*
 * Holds typed references to a share header's image and its two text views, all set once through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.ForegroundImageView;

/**
 * Binding for a share's header: the shared post's picture, the note on it and its title.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ForegroundImageView shareImage;
    @NonNull
    public final TextView shareNote;
    @NonNull
    public final TextView shareTitle;

    /**
     * The views arrive in field order: image, note, then title. _localFieldCount is passed to the
     * base class unchanged.
     */
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ForegroundImageView shareImage, TextView shareNote, TextView shareTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareImage = shareImage;
        this.shareNote = shareNote;
        this.shareTitle = shareTitle;
    }
}
