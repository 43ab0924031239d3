package com.garlevio.android.voicestorm.sharepost;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HelperFragment;

/**
 * The results of the share screen.
 */
public class SharePostV8Fragment extends HelperFragment {
    /** Shows the share screen's message: what was shared or scheduled, or why it failed. */
    public static void handleReactionResult(int resultCode, Intent data, FragmentManager fm) {
        if (data == null) {
            return;
        }
        String message = resultCode == Activity.RESULT_OK
                ? data.getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE")
                : data.getStringExtra("BUNDLE_SHARE_ERROR_MESSAGE");
        if (message != null && !message.isEmpty()) {
            GenericDialogFragment.newInstance(null, message, null)
                    .show(fm, GenericDialogFragment.FRAGMENT_TAG);
        }
    }
}
