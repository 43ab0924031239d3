package com.garlevio.android.voicestorm.activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class HelperFragment extends Fragment {
}
