/*
 * Hosts ManagerBroadcastFragment under its TAG, with the manager broadcast title.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/**
 * The drawer's Broadcasts: a manager's sent broadcasts.
 */
public class ManagerBroadcastActivity extends HelperActivity {
  @Override
  protected int getTitleResource() {
    return R.string.title_activity_manager_broadcast;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Added only on a fresh start. After recreation the fragment manager restores the fragment
    // itself, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
              .add(R.id.container, new ManagerBroadcastFragment(), ManagerBroadcastFragment.TAG)
              .commit();
    }
  }
}
