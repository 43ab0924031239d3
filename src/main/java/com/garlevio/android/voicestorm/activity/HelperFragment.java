package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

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
}
