package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;

import app.databinding.CommunityActivityBinding;
import session.SessionManager;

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

    /** Whether the screen is handing over to the sign-in pages because nobody is signed in. */
    public static final class SessionState {
        public boolean isRedirecting() {
            return !SessionManager.getInstance().isLoggedIn();
        }
    }

    private final Security security = new Security();
    private final SessionState sessionState = new SessionState();
    private CommunityActivityBinding binding;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId());
        }
    }

    /** The screen's own layout, set as its content; 0 for a screen that sets its content itself. */
    protected int getLayoutResourceId() {
        return 0;
    }

    /** The community screen (app bar, content, drawer), set as the content on first use. */
    public CommunityActivityBinding getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_community);
            binding.setBadgeCount(com.garlevio.android.voicestorm.VoiceStormApp.getInstance().getPrimaryColor());
            toolbar = binding.toolbar;
            setSupportActionBar(toolbar);
        }
        return binding;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public Context getActivityContext() {
        return this;
    }

    public void setNavigationIcon(int iconResId, int descriptionResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(iconResId);
            actionBar.setHomeActionContentDescription(descriptionResId);
        }
    }

    /** A callback to the method of this screen with the given name (see {@link Callback}). */
    public Callback createCallback(String methodName) {
        return new Callback(methodName);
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
        hideKeyboard(getCurrentFocus());
    }

    public void hideKeyboard(View focus) {
        if (focus == null) {
            focus = getCurrentFocus();
        }
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
