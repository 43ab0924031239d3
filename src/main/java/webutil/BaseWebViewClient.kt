package webutil

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view client that reports the main page's load failures, network and HTTP alike, as one
 * [CompositeError].
 */
open class BaseWebViewClient(private val onError: (CompositeError) -> Unit) : WebViewClient() {

    /** A failed load: the request, the server's answer when there was one, and the error code. */
    class CompositeError(
        val request: WebResourceRequest?,
        val response: WebResourceResponse?,
        val code: Int,
    )

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame != false) {
            onError(CompositeError(request, null, error?.errorCode ?: ERROR_UNKNOWN))
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request?.isForMainFrame != false) {
            onError(CompositeError(request, errorResponse, ERROR_UNKNOWN))
        }
    }
}
