/*
 * Shows a message dialog with one positive button, taking the message and button text as resource
 * ids from the fragment's arguments, and passes the button click, with the current activity, to an
 * optional Parcelable callback. Builder fills the arguments Bundle; show creates the fragment,
 * attaches the arguments and shows it under TAG, and onCreateDialog reads them back.
 */
package com.garlevio.android.voicestorm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.fragment.BaseDialogFragment;

/**
 * A message with an OK button, built from string resources; the button's result goes to the
 * screen's callback.
 */
public class AlternativeDialogFragment extends BaseDialogFragment {
    /**
     * Bundle keys for the message id, the button text id and the callback, each written by one
     * Builder setter.
     */
    private static final String MESSAGE = "com.garlevio.android.voicestorm.MessageId";
    private static final String POSITIVE = "com.garlevio.android.voicestorm.PositiveId";
    private static final String CALLBACK = "com.garlevio.android.voicestorm.Callback";
    public static final String TAG = AlternativeDialogFragment.class.getName();

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setMessage(int messageId) {
            args.putInt(MESSAGE, messageId);
            return this;
        }

        public Builder setPositiveButton(int textId) {
            args.putInt(POSITIVE, textId);
            return this;
        }

        public Builder setCallback(Callback callback) {
            args.putParcelable(CALLBACK, callback);
            return this;
        }

        /**
         * The arguments are set before showing, so onCreateDialog can read them with
         * requireArguments; calling show again passes the same Bundle to a new fragment.
         */
        public AlternativeDialogFragment show(FragmentManager fragmentManager) {
            AlternativeDialogFragment fragment = new AlternativeDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Null when setCallback was never called, and then the click runs no callback.
        Callback callback = args.getParcelable(CALLBACK);
        return new AlertDialogBuilder(requireContext())
                .setMessage(args.getInt(MESSAGE))
                .setPositiveButton(args.getInt(POSITIVE), (dialog, which) -> {
                    if (callback != null) {
                        callback.invoke(getActivity(), which);
                    }
                })
                .create();
    }
}
