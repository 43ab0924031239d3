package com.garlevio.android.voicestorm.sharepost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.channel.ChannelHelper;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import app.databinding.ShareConnectedBindingBase;

/**
 * A channel the share goes to, as a row of the share screen's channel list: its icon and name.
 */
public class ChannelSelection {
    public final DsApiUserChannel channel;
    public final View view;
    public final ObservableBoolean selected = new ObservableBoolean(true);
    private final ShareConnectedBindingBase binding;

    public ChannelSelection(ShareViewFragment fragment, ViewGroup parent, DsApiUserChannel channel) {
        this.channel = channel;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.share_connected, parent, false);
        binding.shareConnectedIcon.setImageResource(ChannelHelper.getIconResource(parent.getContext(), channel.provider, true));
        binding.shareText.setText(channel.getStatus() == DsApiEnums.UserChannelStatusEnum.AuthRequired
                ? parent.getContext().getString(R.string.share_channel_auth_required, channel.provider) : channel.provider);
        view = binding.getRoot();
    }

    /** Selected, and usable without a new sign-in. */
    public boolean isValid() {
        return selected.get() && channel.getStatus() != DsApiEnums.UserChannelStatusEnum.AuthRequired;
    }

    /** Keeps the channel only when it is of the network given (a reaction's). */
    public void applyProviderFilter(String provider) {
        selected.set(provider != null && provider.equalsIgnoreCase(channel.provider));
        view.setAlpha(selected.get() ? 1f : 0.4f);
    }
}
