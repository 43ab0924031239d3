/*
 * Holds the views of one channel row: network icon, name, provider, user and a check box. It also
 * holds the channel, an owning fragment and a list position for a subclass to use. Only the
 * channel has a setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.channel.ChannelsFragment;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

/**
 * The Binding for <code>item_channel.xml</code>: one of the member's channels with its network
 * icon, name, user and a check box.
 */
public abstract class ChannelItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox channelCheck;
    @NonNull
    public final ConstraintLayout channelLayout;
    @NonNull
    public final ImageView channelImage;
    @NonNull
    public final DsTextView channelName;
    @NonNull
    public final DsTextView channelProvider;
    @NonNull
    public final DsTextView channelUser;

    /**
     * Carries no null annotation, but setChannel accepts null, so this may hold null after a call.
     */
    protected DsApiUserChannel mChannel;
    /**
     * This field and mPosition have no setter in this class, so they keep their defaults, null and
     * 0, unless a subclass assigns them.
     */
    protected ChannelsFragment mFragment;
    protected int mPosition;

    /**
     * All six views are stored once in final fields, in parameter order.
     */
    protected ChannelItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox channelCheck, ConstraintLayout channelLayout, ImageView channelImage,
            DsTextView channelName, DsTextView channelProvider, DsTextView channelUser) {
        super(bindingComponent, root, localFieldCount);
        this.channelCheck = channelCheck;
        this.channelLayout = channelLayout;
        this.channelImage = channelImage;
        this.channelName = channelName;
        this.channelProvider = channelProvider;
        this.channelUser = channelUser;
    }

    public abstract void setChannel(@Nullable DsApiUserChannel channel);
}
