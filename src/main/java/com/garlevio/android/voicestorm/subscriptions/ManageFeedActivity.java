/*
 * Hosts the feed subscription screen. After base setup, unless the session is redirecting, it adds
 * a ManageFeedSubscriptionFragment that carries the launch intent's extras, and it supplies the
 * toolbar title.
 */
package com.garlevio.android.voicestorm.subscriptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/**
 * Allows the User to configure their Feed via Category
 */
public class ManageFeedActivity extends HelperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup while the session is redirecting, so no fragment is added.
        if (getSessionState().isRedirecting()) {
            return;
        }

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            Bundle intentExtras = getIntent().getExtras();
            Fragment detailFragment = new ManageFeedSubscriptionFragment();
            detailFragment.setArguments(intentExtras);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, detailFragment, ManageFeedSubscriptionFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected int getTitleResource() {
        return R.string.manage_subscription;
    }
}
