package com.garlevio.android.voicestorm.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
