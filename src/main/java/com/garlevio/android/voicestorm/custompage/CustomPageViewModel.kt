package com.garlevio.android.voicestorm.custompage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.bindingadapters.BundleBuilder
import com.garlevio.android.voicestorm.activity.ActivityNavigator

/** The custom page a screen opens on: once attached to the screen's fragment, the page is opened. */
class CustomPageViewModel : ViewModel() {
    private var customPageId = 0L

    fun setCustomPageId(customPageId: Long) {
        this.customPageId = customPageId
    }

    fun attachTo(fragment: Fragment) {
        if (customPageId > 0) {
            ActivityNavigator.navigate(
                fragment.requireContext(), ActivityNavigator.ActivityDestination.CustomPage,
                BundleBuilder.create().putString("com.garlevio.android.voicestorm.CustomPageId", customPageId.toString()).build(),
            )
        }
    }
}
