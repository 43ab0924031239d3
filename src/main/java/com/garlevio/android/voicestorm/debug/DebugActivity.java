/*
 * Shows the debug settings by inflating their layout into the base activity's container and
 * binding a settings view model to it.
 */
package com.garlevio.android.voicestorm.debug;

import android.os.Bundle;
import android.view.ViewGroup;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

import app.databinding.ActivityDebugBinding;
import app.settings.SettingsViewModel;

/** The debug settings, offered in the drawer of debuggable builds. */
public class DebugActivity extends HelperActivity {

    @Override
    protected int getTitleResource() {
        return R.string.profile_community_drawer_item_debug;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is looked up after super.onCreate, so the base activity's layout has to
        // provide R.id.container by then.
        ActivityDebugBinding binding = ActivityDebugBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(R.id.container), true);
        binding.setViewModel(new SettingsViewModel(this));
    }
}
