/*
 * Hosts one shares list, picked by the ShareScheduleType intent extra: SHARED adds
 * SharedPostFragment and SCHEDULED adds ScheduledPostFragment, and the title follows the same
 * choice. Fragments are added only on first creation; after recreation the fragment manager
 * restores the one already present.
 */
package com.garlevio.android.voicestorm.shares;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

import sharing.CategoryPresenter;

/**
 * Host for shares components
 */
public class SharesViewActivity extends HelperActivity {

    private CategoryPresenter shareType;

    @Override
    protected int getTitleResource() {
        // Returns 0 when shareType is null or some other value, for example when the intent
        // carried no extras.
        if (shareType==CategoryPresenter.SHARED) {
            return R.string.title_activity_shares;
        } else if (shareType==CategoryPresenter.SCHEDULED) {
            return R.string.title_activity_shares_scheduled;
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With saved state the restored fragment is kept, so recreation doesn't stack a second
        // copy in the container.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                // get which list of shares to show
                String typeString = getIntent().getExtras().getString("com.garlevio.android.voicestorm.ShareScheduleType");
                // valueOf needs the extra to name an enum constant exactly.
                shareType = CategoryPresenter.valueOf(typeString);
                setTitle(getTitleResource());
            }

            // Create shares fragment
            FragmentManager fm = getSupportFragmentManager();
            // If neither type matched, no fragment is added and the container stays empty.
            if (shareType==CategoryPresenter.SHARED) {
                fm.beginTransaction().add(R.id.container, SharedPostFragment.newInstance(), SharedPostFragment.TAG).commit();
            }

            // Create scheduled fragment
            if (shareType==CategoryPresenter.SCHEDULED) {
                fm.beginTransaction().add(R.id.container, ScheduledPostFragment.newInstance(), ScheduledPostFragment.TAG).commit();
            }
        }
    }
}
