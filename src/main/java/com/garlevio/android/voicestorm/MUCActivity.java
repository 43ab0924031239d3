package com.garlevio.android.voicestorm;

import com.garlevio.android.voicestorm.activity.HelperActivity;

/**
 * The member usage compliance screen: the user accepts the community's terms before going on.
 */
public class MUCActivity extends HelperActivity {
    /** The Runnable (Serializable) to run once the terms are met. */
    public static final String EXTRA_CALLBACK = "com.garlevio.android.voicestorm.MUCActivity.Callback";
}
