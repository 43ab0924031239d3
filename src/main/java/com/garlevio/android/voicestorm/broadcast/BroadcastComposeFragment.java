package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperFragment;

import app.databinding.FragmentBroadcastComposeBinding;

/**
 * First step of a broadcast: its headline and message, and whether recipients are asked to
 * acknowledge it. Next goes on to the divisions.
 */
public class BroadcastComposeFragment extends HelperFragment {
  public static final String TAG = BroadcastComposeFragment.class.getName() + ".TAG";

  FragmentBroadcastComposeBinding binding;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentBroadcastComposeBinding.inflate(inflater, container, false);
    binding.setFragment(this);
    getActivity().setTitle(R.string.title_fragment_broadcast_compose);
    return binding.getRoot();
  }

  public void onNextClicked(View view) {
    String headline = binding.titleEdit.getText().toString().trim();
    if (TextUtils.isEmpty(headline)) {
      binding.titleEdit.setError(getString(R.string.broadcast_compose_headline_required));
      return;
    }
    BroadcastComposeHelper.PostBroadcastParams params = new BroadcastComposeHelper.PostBroadcastParams();
    params.headline = headline;
    params.message = binding.bodyEdit.getText().toString().trim();
    params.readConfirmationRequested = binding.notifySwitch.isChecked();
    getParentFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
            .replace(R.id.container, BroadcastSelectDivisionFragment.newInstance(params), BroadcastSelectDivisionFragment.TAG)
            .addToBackStack(BroadcastSelectDivisionFragment.TAG)
            .commit();
  }

  public void onCloseClicked(View view) {
    getActivity().finish();
  }
}
