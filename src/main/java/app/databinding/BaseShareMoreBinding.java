/*
 * Holds the share-more screen's views and its fragment variable. The header arrives as a nested
 * binding for an included layout, while the channel container, the suggestions button and the
 * content layout are plain views set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.sharepost.ShareMoreFragment;

/**
 * Binding for the share-more screen: the shared post's header (include_share_top), the channels
 * and the suggested-text button.
 */
public abstract class BaseShareMoreBinding extends ViewDataBinding {
    /**
     * An included layout gets its own binding object instead of a single view, so the header's
     * views are reached through shareTop's fields.
     */
    @NonNull
    public final IncludeShareTopBinding shareTop;
    @NonNull
    public final LinearLayout shareChannelsContainer;
    @NonNull
    public final DsButton shareMoreTextSuggestions;
    @NonNull
    public final LinearLayout contentLayout;

    protected ShareMoreFragment fragment;

    protected BaseShareMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeShareTopBinding shareTop, LinearLayout shareChannelsContainer, DsButton shareMoreTextSuggestions,
            LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareTop = shareTop;
        this.shareChannelsContainer = shareChannelsContainer;
        this.shareMoreTextSuggestions = shareMoreTextSuggestions;
        this.contentLayout = contentLayout;
    }

    public abstract void setFragment(@Nullable ShareMoreFragment fragment);
}
