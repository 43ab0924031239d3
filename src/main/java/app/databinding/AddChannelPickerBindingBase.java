/*
 * Exposes the picker's list container and two variables, a channel name and the picker fragment,
 * which reach the protected fields through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.channel.AddChannelPickerFragment;

/**
 * The Binding for <code>fragment_add_channel_picker.xml</code>: the list of networks to add a
 * channel from.
 */
public abstract class AddChannelPickerBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout addChannelPickerList;

    /**
     * Both fields may be null, because both setters take nullable arguments.
     */
    protected String channelName;
    protected AddChannelPickerFragment fragment;

    protected AddChannelPickerBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout addChannelPickerList) {
        super(bindingComponent, root, localFieldCount);
        this.addChannelPickerList = addChannelPickerList;
    }

    public abstract void setChannelName(@Nullable String channelName);

    public abstract void setFragment(@Nullable AddChannelPickerFragment fragment);
}
