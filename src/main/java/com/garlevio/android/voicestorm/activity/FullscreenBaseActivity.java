package com.garlevio.android.voicestorm.activity;

import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Base of the screens that show one picture or video on the whole screen, the system bars hidden
 * until asked for.
 */
public abstract class FullscreenBaseActivity extends HelperActivity {
    /** The content under the bars, which a swipe brings back for a moment. */
    public static final int MODE_IMMERSIVE = 0;

    private boolean systemUiVisible = true;

    private WindowInsetsControllerCompat controller() {
        return WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
    }

    protected void setFullscreenMode(int mode) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), mode != MODE_IMMERSIVE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        controller().setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        hideSystemUi();
    }

    public boolean isSystemUiVisible() {
        return systemUiVisible;
    }

    protected void showSystemUi() {
        controller().show(WindowInsetsCompat.Type.systemBars());
        systemUiVisible = true;
    }

    protected void hideSystemUi() {
        controller().hide(WindowInsetsCompat.Type.systemBars());
        systemUiVisible = false;
    }

    protected void toggleSystemUi() {
        if (systemUiVisible) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }
}
