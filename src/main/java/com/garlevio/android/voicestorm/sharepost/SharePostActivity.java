/*
 * The activity puts up a progress dialog and asks ChannelTaskFragment for the member's channels.
 * When the answer arrives, onChannelsLoaded closes the dialog and then either shows the error or
 * adds ShareViewFragment to the container.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.channel.ChannelTaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;

import util.ApiErrorHelper;

/**
 * Host of the share screen: loads the member's channels, then shows ShareViewFragment with the
 * intent's extras (the post, a reaction type, a share type) as its arguments.
 */
public class SharePostActivity extends HelperActivity {
    @Override
    protected int getTitleResource() {
        return R.string.title_activity_share_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading runs only on first creation, because a recreated activity already has its
        // fragments back.
        if (savedInstanceState == null) {
            GenericDialogFragment.newProgressDialog(this, getString(R.string.progress_bar_loading), true);
            // The callback names onChannelsLoaded as a string, so the two must stay the same.
            ChannelTaskFragment.getInstance(getSupportFragmentManager()).loadChannels(createCallback("onChannelsLoaded"));
        }
    }

    @CallbackKeep
    private void onChannelsLoaded(DsApiResponse<?> response) {
        GenericDialogFragment.dismissDialog(getSupportFragmentManager());
        // On failure the share screen is never added and the member sees only the message.
        if (!DsApiUtilities.isSuccess(response)) {
            GenericDialogFragment.showMessage(this, getString(R.string.share_channels_error),
                    ApiErrorHelper.messageOf(response.error), true);
            return;
        }
        ShareViewFragment fragment = new ShareViewFragment();
        // All the intent's extras pass through unchanged; an empty Bundle stands in when there are
        // none, so the fragment always has arguments.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        // The answer can come after the activity has saved its state, and an ordinary commit would
        // throw there.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, ShareViewFragment.FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
