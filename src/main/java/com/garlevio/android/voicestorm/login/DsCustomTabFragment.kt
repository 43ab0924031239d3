/*
 * Opens a sign-in URL outside the app and decides what to do each time the fragment resumes. A
 * callback URI in the activity's intent goes to the host; the first resume launches the page; a
 * later resume without a callback goes back. The launched flag, kept in saved state, tells the
 * first resume from a return.
 */
package com.garlevio.android.voicestorm.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import app.login.NavUtils
import app.login.ReadyCheck
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.channel.VoiceStormCallbackActivity
import utils.CookieUtils
import weblogin.WebLoginHost

/**
 * The sign-in page in a custom tab. The page's return to the app's callback URI reaches
 * [VoiceStormCallbackActivity], which brings the sign-in screen back with the URI as its data;
 * coming back without it (the tab was closed) leaves the web sign-in.
 */
open class DsCustomTabFragment : HelperFragment() {
    private var host: WebLoginHost? = null
    private var readyCheck: ReadyCheck? = null
    private var launched = false

    fun setViewModel(host: WebLoginHost) {
        this.host = host
    }

    fun setReadyCheck(readyCheck: ReadyCheck) {
        this.readyCheck = readyCheck
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)

    override fun onResume() {
        super.onResume()
        val host = host ?: return
        // Nothing happens until a host is set and the ready check, if any, passes; a later resume
        // tries again.
        if (readyCheck?.isReady() == false) return
        val intent = requireActivity().intent
        val callback = intent.data?.toString()
        if (callback != null && callback.startsWith(VoiceStormCallbackActivity.APP_URI)) {
            // The data is cleared so the same callback is not handed over again on the next
            // resume.
            intent.data = null
            host.showError(callback)
        } else if (!launched) {
            // The URL argument wins over the host's username. With neither, the method returns
            // before launched is set, so a later resume tries again.
            val url = argumentsOrEmpty().getString(ARG_URL) ?: host.username ?: return
            launched = true
            if (host.isLoading) {
                // Cookies are cleared only while the host reports loading, before the page opens.
                CookieUtils.clearCookies()
            }
            launch(Uri.parse(url))
        } else {
            NavUtils.getLoginActivity(this)?.popBack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated fragment does not open the page a second time.
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    protected open fun launch(url: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), url)
    }

    companion object {
        private const val ARG_URL = "com.garlevio.android.voicestorm.Url"
        private const val KEY_LAUNCHED = "launched"

        @JvmStatic
        fun newInstance(): DsCustomTabFragment = DsCustomTabFragment()
    }
}
