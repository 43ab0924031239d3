package com.garlevio.android.voicestorm.activity;

/**
 * A screen that keeps its own theme instead of the community's accent colours.
 */
public abstract class AccentlessActivity extends HelperActivity {
}
