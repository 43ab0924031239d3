/*
 * Hosts NotificationFragment under its tag. When started from a push whose intent carries a
 * notification id, it goes on at once to BroadcastDetailActivity with that id.
 */
package com.garlevio.android.voicestorm.notification;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.broadcast.BroadcastDetailActivity;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;

/**
 * The user's notifications; a tapped notification push opens it, and goes on to the broadcast the
 * notification announced.
 */
public class NotificationActivity extends HelperActivity {

    @Override
    protected int getTitleResource() {
        return R.string.notifications_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // the broadcast is not opened a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new NotificationFragment(), NotificationFragment.TAG)
                    .commit();
            if (DsApiFcmListenerService.hasNotificationId(getIntent())) {
                BroadcastDetailActivity.openNotified(this, getIntent().getLongExtra("com.garlevio.android.voicestorm.NotificationId", 0));
            }
        }
    }
}
