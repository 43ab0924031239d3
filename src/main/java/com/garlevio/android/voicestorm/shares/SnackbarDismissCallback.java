/*
 * Shows a second snackbar once the reschedule confirmation is dismissed, formatted with the
 * rescheduled share's list position, as long as the fragment is still attached.
 */
package com.garlevio.android.voicestorm.shares;

import com.cooperhealth.pulseplus.dysi.R;
import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissCallback extends Snackbar.Callback {

    final ScheduledPostFragment fragment;
    final int position;

    SnackbarDismissCallback(ScheduledPostFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(snackbar, event);
        // isAdded keeps getView and getString from running on a fragment that has been detached.
        if (fragment.isAdded()) {
            Snackbar.make(fragment.getView(), fragment.getString(R.string.scheduled_post_points_earned_format, position), Snackbar.LENGTH_LONG).show();
        }
    }
}
