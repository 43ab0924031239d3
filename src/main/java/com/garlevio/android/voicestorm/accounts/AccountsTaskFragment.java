package com.garlevio.android.voicestorm.accounts;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.TaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;

import api.endpoints.LoginApi;
import app.bindingadapters.ApiRequestTask;
import app.fcmregistration.FcmRegistrar;

/**
 * Runs the account's server calls for the drawer: signing out.
 */
public class AccountsTaskFragment extends TaskFragment {
    private static final String FRAGMENT_TAG = "AccountsTaskFragment";

    public static AccountsTaskFragment get(FragmentManager fm) {
        AccountsTaskFragment taskFragment = (AccountsTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new AccountsTaskFragment();
            fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return taskFragment;
    }

    /**
     * Removes this device's push registration and ends the session on the server, then calls back
     * with (progress, logout response, device removal response): progress is 0 when the calls
     * succeeded and -1 when one failed. The removal response is null when the device was not
     * registered.
     */
    public void logout(final Callback callback) {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            private DsApiResponse<?> registrationResult;

            @Override
            public DsApiResponse<?> request() {
                registrationResult = FcmRegistrar.removeDevice(VoiceStormApp.getInstance());
                return VoiceStormApp.getInstance().getDsApi().send(LoginApi.INSTANCE.logout());
            }

            @Override
            public void postResult(boolean success) {
                int progress = success && (registrationResult == null || DsApiUtilities.isSuccess(registrationResult)) ? 0 : -1;
                runWhenAttached(() -> callback.invoke(getActivity(), progress, getResponse(), registrationResult));
            }
        });
    }
}
