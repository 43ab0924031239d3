package com.garlevio.android.voicestorm.login

import android.content.Intent
import android.net.Uri

/**
 * The sign-in page in the device's browser; its return to the app comes back as with a custom
 * tab.
 */
class DsWebBrowserFragment : DsCustomTabFragment() {

    override fun launch(url: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    companion object {
        @JvmStatic
        fun newInstance(): DsWebBrowserFragment = DsWebBrowserFragment()
    }
}
