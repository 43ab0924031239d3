package com.garlevio.android.voicestorm.notification;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/** The user's notifications; a tapped notification push opens it. */
public class NotificationActivity extends HelperActivity {

    @Override
    protected int getTitleResource() {
        return R.string.notifications_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new NotificationFragment(), NotificationFragment.TAG)
                    .commit();
        }
    }
}
