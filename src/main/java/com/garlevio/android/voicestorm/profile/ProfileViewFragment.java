package com.garlevio.android.voicestorm.profile;

import com.garlevio.android.voicestorm.activity.HelperFragment;

/** A member's profile page. */
public class ProfileViewFragment extends HelperFragment {
}
