/*
 * Reads an optional title and a page address from the launching intent, then loads that page in
 * the layout's web view with JavaScript on.
 */
package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Shows one web page (its address in the PostUrl extra) under an optional title.
 */
public class WebActivity extends HelperActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("com.garlevio.android.voicestorm.WebActivityTitle");
        // Without the title extra, the activity keeps whatever title it already had.
        if (title != null) {
            setTitle(title);
        }
        WebView webView = findViewById(R.id.web_activity_view);
        // A plain WebViewClient makes pages the user navigates to load in this view instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("com.garlevio.android.voicestorm.PostUrl"));
    }
}
