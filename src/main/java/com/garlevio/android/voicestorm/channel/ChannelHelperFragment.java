package com.garlevio.android.voicestorm.channel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;

/**
 * Base of the screens that share to the member's channels: when a channel is added, the channels
 * are loaded again and the screen is told with onDataReady.
 */
public abstract class ChannelHelperFragment extends HelperFragment {
    protected HelperActivity helperActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        helperActivity = (HelperActivity) context;
    }

    /** The member's channels are loaded. */
    protected abstract void onDataReady();

    /** A channel screen reports a channel: the channels are loaded again. */
    protected void addChannel(boolean added, String provider, long userChannelId) {
        reloadChannels();
    }

    /** Loads the member's channels afresh; onDataReady follows. */
    protected void reloadChannels() {
        ChannelTaskFragment.getInstance(getParentFragmentManager()).loadChannels(createCallback("onChannelsLoaded"));
    }

    @CallbackKeep
    private void onChannelsLoaded(DsApiResponse<?> response) {
        if (isAdded() && DsApiUtilities.isSuccess(response)) {
            onDataReady();
        }
    }
}
