/*
 * Defines the common shape of a picker row binding. It holds three views fixed at construction: an
 * image, a title and a subtitle. It also declares an item and an optional color, which concrete
 * subclasses receive through setItem and setColor and keep in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class AbstractPickerItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final DsTextView titleView;
    @NonNull
    public final DsTextView subtitleView;
    // variables
    protected session.SessionManager pickerItem;
    protected Integer colorValue;

    /**
     * Callers pass views already resolved from the inflated layout, and they are kept final for
     * the life of the binding.
     */
    protected AbstractPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, DsTextView titleView
        , DsTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setItem(@Nullable session.SessionManager item);

    public abstract void setColor(@Nullable Integer color);
}
