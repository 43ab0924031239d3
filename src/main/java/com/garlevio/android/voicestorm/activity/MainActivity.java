package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;

import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;

import session.SessionManager;

/**
 * The launcher and home screen. With nobody signed in it hands over to the sign-in screens.
 */
public class MainActivity extends HelperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SessionManager.getInstance().isLoggedIn()) {
            ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Login, getIntent().getExtras());
            finish();
        } else if (DsApiFcmListenerService.hasNotificationId(getIntent())) {
            // A tapped push goes on to the screen it names.
            ActivityNavigator.ActivityDestination destination = DsApiFcmListenerService.activityTypeFromExtras(getIntent().getExtras());
            if (destination.getActivityClass() != MainActivity.class) {
                ActivityNavigator.navigate(this, destination, getIntent().getExtras());
            }
        }
    }
}
