package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;

import account.AccountManager;
import app.bindingadapters.ApiRequestTask;
import network.ApiRequest;
import session.SessionManager;
import util.ApiErrorHelper;

/**
 * Base of the app's fragments.
 */
public class HelperFragment extends Fragment {

    /** What a request sent with {@link #run} answered, handed to the screen. */
    public interface ApiResult {
        void onSuccess(DsApiResponse<?> response);
    }

    /** Sends the request; the result goes to the screen while it shows, an error in a dialog. */
    protected void run(final ApiRequest request, final int errorMessage, final ApiResult result) {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(request);
            }

            @Override
            public void onSuccess() {
                if (isAdded()) {
                    result.onSuccess(getResponse());
                }
            }

            @Override
            public void onFailure() {
                if (isAdded()) {
                    handleApiErrors(true, getString(errorMessage), null, getResponse().error);
                }
            }
        });
    }

    /** The fragment's arguments, or an empty bundle when it has none. */
    public Bundle argumentsOrEmpty() {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
    }

    /** The enum constant stored under the key, by its name or itself; null when absent or unknown. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Enum<?> getEnum(Class<? extends Enum> type, Bundle args, String key) {
        Object value = args == null ? null : args.get(key);
        if (type.isInstance(value)) {
            return (Enum<?>) value;
        }
        if (value instanceof String) {
            for (Enum<?> constant : type.getEnumConstants()) {
                if (constant.name().equals(value)) {
                    return constant;
                }
            }
        }
        return null;
    }

    /** The screen this fragment is on. */
    public HelperActivity getHelperActivity() {
        return (HelperActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentShown();
        }
    }

    @Override
    public void onPause() {
        if (!isHidden()) {
            onFragmentHidden();
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            if (hidden) {
                onFragmentHidden();
            } else {
                onFragmentShown();
            }
        }
    }

    /** The fragment became the one on screen: resumed and not hidden. */
    protected void onFragmentShown() {
        updateToolbar();
    }

    /** The fragment stopped being the one on screen. */
    protected void onFragmentHidden() {
    }

    /** Sets the screen's toolbar for this fragment, each time it is shown. */
    protected void updateToolbar() {
    }

    /** Handles the back button; true when the fragment consumed it. */
    public boolean handleBackPress() {
        return false;
    }

    /** A callback to this fragment's method of the given name (see {@link Callback}). */
    public Callback createCallback(String methodName) {
        return new FragmentCallback(methodName, this);
    }

    /**
     * The shared handling of failed calls. A call refused because the session has ended signs the
     * account out and starts again at sign-in; otherwise, when asked, a dialog shows the first
     * error's message (or the default one), with a retry when there is one. True when handled here.
     */
    public boolean handleApiErrors(boolean showDialog, String defaultMessage, Callback retry, DsApiError... errors) {
        DsApiError error = null;
        for (DsApiError each : errors) {
            if (each != null) {
                error = each;
                break;
            }
        }
        if (error != null && error.httpStatus == 401 && SessionManager.getInstance().isLoggedIn()) {
            AccountManager.clearLoginInfo(requireContext());
            ActivityNavigator.navigate(requireContext(), ActivityNavigator.ActivityDestination.Login, null,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return true;
        }
        if (!showDialog) {
            return false;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setMessage(ApiErrorHelper.getErrorMessage(error, defaultMessage == null ? getString(R.string.api_error_default) : defaultMessage));
        if (retry != null) {
            builder.setPositiveButton(R.string.api_error_retry, (dialog, which) -> retry.invoke(this));
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
        return true;
    }
}
