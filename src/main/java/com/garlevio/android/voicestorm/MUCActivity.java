/*
 * Hosts a fragment that shows compliance terms, a title and an HTML body taken from a JSON extra,
 * and lets the user accept or leave. Accepting sends the acceptance request on the app's task
 * executor. On success the Runnable passed in the extras runs and the activity closes; on failure
 * the button comes back and the error is handed on. Leaving closes the activity without sending
 * anything.
 */
package com.garlevio.android.voicestorm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.google.gson.Gson;

import java.util.Map;

import api.endpoints.LoginApi;
import app.bindingadapters.ApiRequestTask;
import app.databinding.MucGateFragmentBinding;

/**
 * The member usage compliance screen: the user accepts the community's terms before going on.
 */
public class MUCActivity extends HelperActivity {
    /** The Runnable (Serializable) to run once the terms are met. */
    public static final String EXTRA_CALLBACK = "com.garlevio.android.voicestorm.MUCActivity.Callback";
    /** The server's compliance error data (JSON): the terms' title and body. */
    public static final String EXTRA_DATA = "com.garlevio.android.voicestorm.Data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would leave two copies.
        if (savedInstanceState == null) {
            MUCGateFragment fragment = new MUCGateFragment();
            // All extras become the fragment's arguments, which is where EXTRA_DATA and
            // EXTRA_CALLBACK are read.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /** The terms with accept (primary) and not now (secondary). */
    public static class MUCGateFragment extends HelperFragment {
        private MucGateFragmentBinding binding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = MucGateFragmentBinding.inflate(inflater, container, false);
            binding.setGateFragment(this);
            // A missing extra parses as "{}", an empty map, so the title is set from null and the
            // web view is not loaded.
            Map<?, ?> data = new Gson().fromJson(argumentsOrEmpty().getString(EXTRA_DATA, "{}"), Map.class);
            if (data != null) {
                binding.titleText.setText((String) data.get("title"));
                if (data.get("body") != null) {
                    binding.webView.loadDataWithBaseURL(null, (String) data.get("body"), "text/html", "utf-8", null);
                }
            }
            return binding.getRoot();
        }

        public void onPrimaryClick(View view) {
            // Disabled until the request ends so repeated taps cannot send it twice; only failure
            // turns it back on, since success closes the screen.
            binding.primaryButton.setEnabled(false);
            VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
                @Override
                public DsApiResponse<?> request() {
                    return VoiceStormApp.getInstance().getDsApi().send(LoginApi.INSTANCE.acceptCompliance(true));
                }

                @Override
                public void onSuccess() {
                    // Read only on success, so a failed or abandoned acceptance never runs the
                    // callback.
                    Runnable callback = (Runnable) argumentsOrEmpty().getSerializable(EXTRA_CALLBACK);
                    if (callback != null) {
                        callback.run();
                    }
                    requireActivity().finish();
                }

                @Override
                public void onFailure() {
                    binding.primaryButton.setEnabled(true);
                    handleApiErrors(true, null, null, getResponse().error);
                }
            });
        }

        public void onSecondaryClick(View view) {
            requireActivity().finish();
        }
    }
}
