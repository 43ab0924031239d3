/*
 * Holds the image, title and subtitle views of the add-channel picker row and inflates
 * item_add_channel_picker into this binding type. It declares no variable setters, so callers fill
 * the views directly through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemAddChannelPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final DsTextView titleView;

    @NonNull
    public final DsTextView subtitleView;

    /**
     * Subclasses pass the resolved views; they are stored once as final fields.
     */
    protected ItemAddChannelPickerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageView, DsTextView titleView,
            DsTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ItemAddChannelPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root and attachToRoot follow LayoutInflater's
        // rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddChannelPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_add_channel_picker and casts the resulting binding to this type.
        return (ItemAddChannelPickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_channel_picker, root, attachToRoot, component);
    }
}
