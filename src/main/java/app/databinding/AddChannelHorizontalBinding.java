/*
 * Holds the two views of a channel row, an image and a name, plus the share fragment that the
 * row's layout binds to. A caller gets a concrete binding from inflate, which builds it from the
 * add_channel_horizontal layout with the default binding component. The caller then passes the
 * fragment in through setShareViewFragment.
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
import com.garlevio.android.voicestorm.sharepost.ShareViewFragment;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for add_channel_horizontal: the share screen's row that opens the channel list.
 */
public abstract class AddChannelHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView channelImage;

    @NonNull
    public final DsTextView channelName;

    /**
     * Backs setShareViewFragment, and it may hold null because that setter accepts null.
     */
    protected ShareViewFragment mShareViewFragment;

    protected AddChannelHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView channelImage, DsTextView channelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelImage = channelImage;
        this.channelName = channelName;
    }

    public abstract void setShareViewFragment(@Nullable ShareViewFragment shareViewFragment);

    @NonNull
    public static AddChannelHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The cast holds because the binding made for this layout id extends this class. With
        // attachToRoot false, the row is not added to root, which only supplies layout parameters.
        return (AddChannelHorizontalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_channel_horizontal,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
