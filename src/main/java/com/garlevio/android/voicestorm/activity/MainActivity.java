package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;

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
        }
    }
}
