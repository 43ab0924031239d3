/*
 * Hosts LeaderBoardRankFragment in the container, under the drawer's leaderboards title.
 */
package com.garlevio.android.voicestorm.leaderboard;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/** The leaderboards, opened from the drawer for the member its UserId extra names. */
public class LeaderboardActivity extends HelperActivity {

    @Override
    protected int getTitleResource() {
        return R.string.profile_community_drawer_item_leaderboards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // old fragment and adding again would stack a second one. The intent extras become its
        // arguments so the UserId reaches it.
        if (savedInstanceState == null) {
            LeaderBoardRankFragment fragment = new LeaderBoardRankFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, LeaderBoardRankFragment.TAG)
                    .commit();
        }
    }
}
