package utils;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlevio.android.voicestorm.customviews.CustomWebView;

/**
 * Web views inside the app's own views.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    /** A web view added to the parent; null where the device has no working web view. */
    public static CustomWebView create(ViewGroup parent) {
        try {
            CustomWebView webView = new CustomWebView(parent.getContext());
            parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return webView;
        } catch (RuntimeException e) {
            Log.w("WebViewHelper", "create: no web view", e);
            return null;
        }
    }

    /** Shows the HTML as the page, relative links against no site. */
    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Stops the page, and any video in it, by leaving it for an empty one. */
    public static void clear(WebView webView) {
        webView.stopLoading();
        webView.loadUrl("about:blank");
    }
}
