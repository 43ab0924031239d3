package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: applies the screen's theme before the content is created and tells
 * whether the screen is locked.
 */
public abstract class HelperActivity extends AppCompatActivity {

    /** Whether the screen may show its content. */
    public static final class Security {
        private boolean locked;

        public boolean isLocked() {
            return locked;
        }
    }

    private final Security security = new Security();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    protected void applyTheme() {
    }

    public void setActivityTheme(int themeResId) {
        setTheme(themeResId);
    }

    public Security getSecurity() {
        return security;
    }

    public Context appContext() {
        return getApplicationContext();
    }

    public void dismissKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
