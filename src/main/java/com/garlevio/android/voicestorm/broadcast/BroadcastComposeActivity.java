package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

/**
 * A manager's new broadcast, step by step: text, divisions, recipients, channels, then send.
 */
public class BroadcastComposeActivity extends HelperActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
              .add(R.id.container, new BroadcastComposeFragment(), BroadcastComposeFragment.TAG)
              .commit();
    }
  }
}
