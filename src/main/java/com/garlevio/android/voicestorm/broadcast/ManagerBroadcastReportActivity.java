/*
 * Hosts ManagerBroadcastReportFragment with the report title, handing it the broadcast chosen by
 * the intent.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/**
 * The report of the broadcast its intent names (extra "com.garlevio.android.voicestorm.BroadcastId").
 */
public class ManagerBroadcastReportActivity extends HelperActivity {
  @Override
  protected int getTitleResource() {
    return R.string.title_activity_manager_broadcast_report;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Added only on a fresh start, because after recreation the fragment manager restores it.
    if (savedInstanceState == null) {
      ManagerBroadcastReportFragment fragment = new ManagerBroadcastReportFragment();
      // All intent extras become the fragment's arguments, so it reads the broadcast id under the
      // same key the intent used.
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
              .add(R.id.container, fragment, ManagerBroadcastReportFragment.FRAGMENT_TAG)
              .commit();
    }
  }
}
