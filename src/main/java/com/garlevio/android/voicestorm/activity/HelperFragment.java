package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garlevio.dsapi.v1.DsApiError;

/**
 * Base of the app's fragments.
 */
public class HelperFragment extends Fragment {

    /** The fragment's arguments, or an empty bundle when it has none. */
    public Bundle argumentsOrEmpty() {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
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
     * Shows a failed request's error with a retry; true when there was an error to show.
     */
    public boolean handleErrors(boolean finishOnCancel, String title, Callback retry, DsApiError error) {
        if (error == null || getActivity() == null) {
            return false;
        }
        new com.garlevio.android.voicestorm.customviews.AlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(error.message)
                .setPositiveButton(com.cooperhealth.pulseplus.dysi.R.string.profile_edit_retry, (dialog, which) -> retry.invoke(getActivity()))
                .setNegativeButton(com.cooperhealth.pulseplus.dysi.R.string.profile_edit_cancel, (dialog, which) -> {
                    if (finishOnCancel) {
                        requireActivity().finish();
                    }
                })
                .show();
        return true;
    }

    /** The screen this fragment is on. */
    public HelperActivity getHelperActivity() {
        return (HelperActivity) getActivity();
    }

    /**
     * Shows the first of the failed calls' errors (or the default message when none carries one),
     * with a retry when there is one; true when a dialog was shown.
     */
    public boolean handleApiErrors(boolean showDialog, String defaultMessage, Callback retry, DsApiError... errors) {
        if (!showDialog || getActivity() == null) {
            return false;
        }
        DsApiError error = null;
        for (DsApiError each : errors) {
            if (each != null) {
                error = each;
                break;
            }
        }
        String fallback = defaultMessage != null ? defaultMessage : getString(com.cooperhealth.pulseplus.dysi.R.string.error);
        com.garlevio.android.voicestorm.customviews.AlertDialogBuilder builder =
                new com.garlevio.android.voicestorm.customviews.AlertDialogBuilder(requireContext());
        builder.setMessage(error != null && error.message != null ? error.message : fallback);
        if (retry != null) {
            builder.setPositiveButton(com.cooperhealth.pulseplus.dysi.R.string.profile_edit_retry, (dialog, which) -> retry.invoke(getActivity()));
            builder.setNegativeButton(com.cooperhealth.pulseplus.dysi.R.string.profile_edit_cancel, null);
        } else {
            builder.setPositiveButton(com.cooperhealth.pulseplus.dysi.R.string.ok, null);
        }
        builder.show();
        return true;
    }
}
