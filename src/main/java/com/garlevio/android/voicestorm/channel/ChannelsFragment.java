package com.garlevio.android.voicestorm.channel;

/**
 * The channels screen's part that its binding (fragment_channels) calls: select all and save.
 * The screen itself is not in the app (no job opens it).
 */
public abstract class ChannelsFragment extends ChannelHelperFragment {
    public abstract void selectAll();

    public abstract void save();
}
