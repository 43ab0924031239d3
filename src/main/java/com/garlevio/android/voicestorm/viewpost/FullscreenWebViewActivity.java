/*
 * Shows a view handed over from a WebView in its own fullscreen activity. start launches the
 * activity with an orientation extra and keeps the view and the WebView in static weak references.
 * onCreate moves the view into its root, locks the requested orientation and listens for
 * orientation readings, and once the device has matched and then left that orientation, a back
 * press is simulated. Pause and resume are forwarded to the WebView, onDestroy clears the static
 * references, and finishFullscreenWebView closes a running instance from elsewhere.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;

import helpers.OrientationListener;

import java.lang.ref.WeakReference;

public class FullscreenWebViewActivity extends HelperActivity implements OrientationListener.Listener {
    /**
     * Holds an ActivityInfo orientation constant to lock to. When the extra is absent the value is
     * unspecified, which turns off the orientation check.
     */
    public static String SCREEN_ORIENTATION_EXTRA = "BUNDLE_SCREEN_ORIENTATION";

    /**
     * Views reach the new activity through static weak references set by start. onCreate adds the
     * layout view; a screen recreated without it (after an earlier instance's onDestroy or a new
     * process) closes.
     */
    public static WeakReference sActivityView;
    public static WeakReference sWebView;

    /**
     * Applied in onCreate and compared in onOrientationChanged.
     */
    int requestedOrientation;
    /**
     * Becomes true on the first reading that matches, so leaving the orientation only counts after
     * the device has been turned into place.
     */
    boolean orientationMatched;
    OrientationListener orientationListener;
    /**
     * Set when onPause paused the WebView without finishing, so onResume resumes only what it
     * paused.
     */
    boolean wasPaused;

    /**
     * Finishes the instance found by findActivity, if there is one.
     */
    public static void finishFullscreenWebView() {
        FullscreenWebViewActivity fullscreenWebViewActivity = (FullscreenWebViewActivity) findActivity(FullscreenWebViewActivity.class);
        if (fullscreenWebViewActivity != null) {
            fullscreenWebViewActivity.finish();
        }
    }

    public static void start(Context ctx, WebView webView, View videoLayout, int screenOrientation) {
        ctx.startActivity(new Intent(ctx, FullscreenWebViewActivity.class)
                .putExtra(SCREEN_ORIENTATION_EXTRA, screenOrientation));

        // Weak references leave the caller's views collectable; if the layout is gone by onCreate,
        // the screen closes.
        sActivityView = new WeakReference(videoLayout);
        sWebView = new WeakReference(webView);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An unspecified orientation skips the check entirely.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            if (orientation != OrientationListener.toOrientation(requestedOrientation)) {
                if (orientationMatched) {
                    // Sends a full back press, down then up, as if the user pressed back, and then
                    // stops the listener so this happens only once.
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    orientationListener.disable();
                }
            } else {
                orientationMatched = true; // just see when we get our initial match
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        super.onCreate(savedInstanceState);
        View activityView = sActivityView == null ? null : (View) sActivityView.get();
        if (activityView == null) {
            finish();
            return;
        }
        setContentView(R.layout.full_screen_web_view);
        ViewGroup rootViewGroup = findViewById(R.id.full_screen_web_view_root);
        // The handed-over view fills the root layout.
        rootViewGroup.addView(activityView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        requestedOrientation = getIntent().getIntExtra(SCREEN_ORIENTATION_EXTRA, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setRequestedOrientation(requestedOrientation);

        orientationListener = new OrientationListener(getActivityContext(), this);
        orientationListener.enable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is null when onCreate finished early.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        sActivityView = null;
        sWebView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while not finishing, with wasPaused recorded, lets onResume undo just this
        // pause.
        if (!isFinishing()) {
            ((WebView) sWebView.get()).onPause();
            wasPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            ((WebView) sWebView.get()).onResume();
            wasPaused = false;
        }
    }
}
