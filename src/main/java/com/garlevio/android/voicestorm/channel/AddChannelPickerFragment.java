package com.garlevio.android.voicestorm.channel;

/**
 * The add-channel picker, as its binding (fragment_add_channel_picker) holds it. The screen
 * itself is not in the app (no job opens it).
 */
public abstract class AddChannelPickerFragment extends ChannelHelperFragment {
}
