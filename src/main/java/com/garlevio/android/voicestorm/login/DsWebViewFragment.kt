/*
 * Runs the sign-in inside a WebView whose single client object drives the address bar, padlock and
 * spinner. It also routes each navigation through handleUrl. The host must be set before the view
 * is created, or no page loads.
 */
package com.garlevio.android.voicestorm.login

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.bindingadapters.BundleBuilder
import app.databinding.WebLoginBindingBase
import app.login.ReadyCheck
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.channel.VoiceStormCallbackActivity
import utils.CookieUtils
import weblogin.WebLoginHost
import webutil.BaseWebViewClient

/**
 * The sign-in page in a web view inside the app: its address and load progress above it, the
 * sign-in's cookies given to it, and its return to the app's callback URI handed to the host.
 */
class DsWebViewFragment : HelperFragment() {
    private var host: WebLoginHost? = null
    private var readyCheck: ReadyCheck? = null
    private lateinit var binding: WebLoginBindingBase

    fun setViewModel(host: WebLoginHost) {
        this.host = host
    }

    fun setReadyCheck(readyCheck: ReadyCheck) {
        this.readyCheck = readyCheck
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebLoginBindingBase.inflate(inflater, container, false)
        binding.close.setOnClickListener { requireActivity().onBackPressed() }
        with(binding.loginWebView) {
            settings.javaScriptEnabled = true
            webViewClient = client
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Progress arrives as 0 to 100 and goes straight into the bar.
                    binding.progressBarHorizontal.progress = newProgress
                }
            }
        }
        val host = host
        val url = argumentsOrEmpty().getString(ARG_URL)
        // Loads only when there is both a host and a URL. While the host is loading, cookies are
        // cleared first. Then the cookies for the host's providers are set before the load, so the
        // first request carries them.
        if (host != null && url != null) {
            if (host.isLoading) {
                CookieUtils.clearCookies()
            }
            CookieUtils.setCookies(host.providers)
            binding.loginWebView.loadUrl(url)
        }
        return binding.root
    }

    /**
     * The constructor's callback posts results to whichever host is set at that moment, and to
     * nothing when none is.
     */
    private val client = object : BaseWebViewClient({ host?.postResult(it) }) {
        @Deprecated("Also called by the request form on newer systems")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            url != null && handleUrl(url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // A null URL parses as empty, which has no host or scheme, so the bar goes blank and
            // the padlock hides; only https shows the padlock.
            val uri = Uri.parse(url.orEmpty())
            binding.addressBar.text = uri.host
            binding.padLock.visibility = if (uri.scheme == "https") View.VISIBLE else View.GONE
            binding.loginWebProgress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.loginWebProgress.visibility = View.GONE
            // On every finished page, the page's title and URL go to the host.
            host?.saveCredentials(view?.title, url)
        }
    }

    /** True when the URL is the sign-in's end, handled here instead of loaded. */
    private fun handleUrl(url: String): Boolean {
        // With no host, every URL loads normally.
        val host = host ?: return false
        if (url.startsWith(VoiceStormCallbackActivity.APP_URI)) {
            // The return is handed on only while the sign-in screen is free to take it.
            if (readyCheck?.isReady() != false) {
                host.showError(url)
            }
            // Returned as handled whether or not it was passed on, so the web view never tries to
            // load the app's URI.
            return true
        }
        // A true result from the host's isValidInput keeps the web view from loading that URL.
        return host.isValidInput(url)
    }

    companion object {
        private const val ARG_URL = "com.garlevio.android.voicestorm.Url"

        @JvmStatic
        fun newInstance(url: String?): DsWebViewFragment =
            DsWebViewFragment().apply { arguments = BundleBuilder.create(ARG_URL, url).build() }
    }
}
