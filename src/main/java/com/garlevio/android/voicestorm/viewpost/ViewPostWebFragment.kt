/*
 * Shows a post's page in a WebView whose settings all come from the arguments that newInstance
 * writes. The fragment must be made by newInstance, because requireArguments throws when no
 * arguments are set.
 */
package com.garlevio.android.voicestorm.viewpost

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A post that opens externally: its page, in a web view that keeps its links inside. */
class ViewPostWebFragment : Fragment() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // With no title, the activity keeps the title it already had.
        args.getString(ARG_TITLE)?.let { requireActivity().title = it }
        return WebView(requireContext()).apply {
            // A missing flag reads as false, which leaves JavaScript off.
            settings.javaScriptEnabled = args.getBoolean(ARG_JAVASCRIPT)
            // Setting any client, even the base WebViewClient, is what makes clicked links load
            // here instead of being passed to the system.
            webViewClient = WebViewClient()
            // A missing URL is loaded as an empty string.
            loadUrl(args.getString(ARG_URL).orEmpty())
        }
    }

    companion object {
        private const val ARG_POST_ID = "com.garlevio.android.voicestorm.PostId"
        private const val ARG_URL = "com.garlevio.android.voicestorm.Url"
        private const val ARG_TITLE = "com.garlevio.android.voicestorm.Title"
        private const val ARG_JAVASCRIPT = "com.garlevio.android.voicestorm.JavaScriptEnabled"

        /** The post's page at [url]; [title], when given, titles the screen. */
        fun newInstance(postId: String, url: String?, title: String?, javaScriptEnabled: Boolean) = ViewPostWebFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_POST_ID, postId)
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
                putBoolean(ARG_JAVASCRIPT, javaScriptEnabled)
            }
        }
    }
}
