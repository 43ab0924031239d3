/*
 * Decides where the app starts. With no session it forwards to sign-in and closes itself.
 * Otherwise it may forward a tapped notification to the screen that notification names, then sets
 * the community's name as title and puts the feed fragment in the container. After that it loads
 * the community's drawer links in the background. onPostCreate skips the base class's work when
 * onCreate has already finished the activity.
 */
package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;
import com.garlevio.android.voicestorm.feed.FeedFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiCustomLinks;

import api.endpoints.CommunityEndpoints;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;

/**
 * The launcher and home screen: the community's news feed under the drawer. With nobody signed in
 * it hands over to the sign-in screens.
 */
public class MainActivity extends ProfileCommunityNavDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent's extras go along to sign-in, so what started the app travels with it;
        // finish and return keep the rest of onCreate from running without a session.
        if (!SessionManager.getInstance().isLoggedIn()) {
            ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Login, getIntent().getExtras());
            finish();
            return;
        }
        // Only on a first creation, so a rotation or a restore does not forward the same
        // notification a second time.
        if (savedInstanceState == null && DsApiFcmListenerService.hasNotificationId(getIntent())) {
            // A tapped push goes on to the screen it names.
            ActivityNavigator.ActivityDestination destination = DsApiFcmListenerService.activityTypeFromExtras(getIntent().getExtras());
            // A notification that names this screen needs no forwarding, since the feed is already
            // shown here.
            if (destination.getActivityClass() != MainActivity.class) {
                ActivityNavigator.navigate(this, destination, getIntent().getExtras());
            }
        }
        setTitle(core.AppConfigAccess.getInstance().currentCommunity().translatedName);
        // On a restore the fragment manager brings the feed fragment back itself; adding another
        // here would put two feeds in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FeedFragment(), FeedFragment.TAG)
                    .commit();
        }
        // Runs on every creation, restores included, so the links are fetched again each time.
        loadCustomLinks();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // When onCreate finished the activity early, the base class's post-create work is skipped,
        // since the activity is closing anyway.
        if (!isFinishing()) {
            super.onPostCreate(savedInstanceState);
        }
    }

    /** The community's own links join the drawer the next time it opens. */
    private void loadCustomLinks() {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(CommunityEndpoints.INSTANCE.getCommunityLinks());
            }

            @Override
            public void onSuccess() {
                // A successful response with no result hands null to setCustomLinks.
                DsApiCustomLinks links = (DsApiCustomLinks) getResponse().result;
                ActivityHelper.setCustomLinks(links != null ? links.links : null);
            }
        });
    }
}
