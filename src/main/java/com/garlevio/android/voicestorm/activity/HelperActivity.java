package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.RequestOptions;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.biometric.BiometricActivity;
import com.garlevio.android.voicestorm.biometric.BiometricHelper;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.DsApiError;

import account.AccountManager;
import app.databinding.CommunityActivityBinding;
import core.AppConfigAccess;
import session.SessionManager;
import util.ApiErrorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: applies the screen's theme before the content is created and tells
 * whether the screen is locked.
 */
public abstract class HelperActivity extends AppCompatActivity {

    /**
     * Whether the screen may show its content: with the community's biometric authentication on
     * and a fingerprint set up on the device, a signed-in member's screens stay locked until the
     * fingerprint is confirmed, each time the app comes to the foreground.
     */
    public static final class Security {
        private static Object unlockedFor;
        private static Object backgroundOf;

        public boolean isLocked() {
            VoiceStormApp app = VoiceStormApp.getInstance();
            return unlockedFor != app
                    && SessionManager.getInstance().isLoggedIn()
                    && AppConfigAccess.getInstance().getConfig().enableBiometricAuthentication
                    && BiometricHelper.Companion.getInstance(app).isAvailable();
        }

        /** isLocked's other names: the screen stops setting itself up. */
        public boolean shouldFinish() {
            return isLocked();
        }

        public boolean shouldAbortCreate() {
            return isLocked();
        }

        void unlock() {
            unlockedFor = VoiceStormApp.getInstance();
        }

        /** The app left the foreground: it is locked until the fingerprint is confirmed again. */
        void lock() {
            unlockedFor = null;
            backgroundOf = VoiceStormApp.getInstance();
        }
    }

    /** Whether the screen is handing over to the sign-in pages because nobody is signed in. */
    public static final class SessionState {
        public boolean isRedirecting() {
            return !SessionManager.getInstance().isLoggedIn();
        }
    }

    private static final int REQUEST_UNLOCK = 4711;

    private final Security security = new Security();
    private final SessionState sessionState = new SessionState();
    private CommunityActivityBinding binding;
    protected Toolbar toolbar;
    private boolean navigationLocked;
    private boolean stopped;
    private TouchForwarder touchForwarder;
    private GenericDialogFragment progressDialog;
    private static final List<HelperActivity> RUNNING = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        RUNNING.add(this);
        if (getAnimationMode() < 0) {
            getWindow().setWindowAnimations(0);
        }
        setContentView(getLayoutResourceId() != 0 ? getLayoutResourceId() : R.layout.activity_container);
        if (getTitleResource() != 0) {
            setTitle(getTitleResource());
        }
        if (savedInstanceState == null) {
            askToUnlock();
        }
    }

    private void askToUnlock() {
        if (!(this instanceof BiometricActivity) && security.isLocked()) {
            startActivityForResult(new Intent(this, BiometricActivity.class), REQUEST_UNLOCK);
        }
    }

    /** The fingerprint confirmed unlocks the app; a cancelled prompt signs the member out. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_UNLOCK) {
            return;
        }
        if (resultCode == RESULT_OK) {
            security.unlock();
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            AccountManager.clearLoginInfo(this);
            ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Main, null,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        if (Security.backgroundOf == VoiceStormApp.getInstance()) {
            Security.backgroundOf = null;
            askToUnlock();
        }
    }

    @Override
    protected void onStop() {
        stopped = true;
        if (!isChangingConfigurations() && !isAnyScreenShown()) {
            security.lock();
        }
        super.onStop();
    }

    private boolean isAnyScreenShown() {
        for (HelperActivity activity : RUNNING) {
            if (!activity.stopped && !activity.isFinishing() && activity.getApplication() == getApplication()) {
                return true;
            }
        }
        return false;
    }

    /** True between onStop and the next onStart, while fragments can no longer be committed. */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * The screen's own layout, set as its content; 0 for the plain container its fragments go in,
     * which a screen that sets its content itself replaces.
     */
    protected int getLayoutResourceId() {
        return 0;
    }

    /** Shows a progress dialog over the screen until stopProgressDialog. */
    public void startProgressDialog(boolean allowStateLoss) {
        progressDialog = GenericDialogFragment.newProgressDialog(this, null, allowStateLoss);
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /** The string shown as the screen's title; 0 keeps the app's name. */
    protected int getTitleResource() {
        return 0;
    }

    /** Whether the up button is hidden, so the screen can only be left by its own actions. */
    public boolean isNavigationLocked() {
        return navigationLocked;
    }

    public void setNavigationLocked(boolean locked) {
        navigationLocked = locked;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!locked);
        }
    }

    /** The signed-in account's session. */
    public SessionManager accountState() {
        return SessionManager.getInstance();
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

    public void setNavigationIconHidden(boolean hidden) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!hidden);
        }
    }

    /** The colour of the toolbar's icons and texts, on the community's colour. */
    public int getToolbarWidgetColor() {
        return Color.WHITE;
    }

    /** Colours the toolbar's text actions (a screen's submit action). */
    public void setSubmitTextColor(int color) {
        if (toolbar == null) {
            return;
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            View actionView = menu.getItem(i).getActionView();
            if (actionView instanceof TextView) {
                ((TextView) actionView).setTextColor(color);
            }
        }
    }

    /** A callback to the method of this screen with the given name (see {@link Callback}). */
    public Callback createCallback(String methodName) {
        return new Callback(methodName);
    }

    /** The screen's own theme; 0 keeps the one the manifest gives. */
    public int getThemeResId() {
        return 0;
    }

    /** Applies the screen's own theme, where it names one (getThemeResId). */
    protected void applyTheme() {
        if (getThemeResId() != 0) {
            setTheme(getThemeResId());
        }
    }

    /**
     * How the screen animates as it opens and closes: 0 the platform's window animations, -1 none,
     * for a screen that runs its own transitions.
     */
    protected int getAnimationMode() {
        return 0;
    }

    /** Takes the touch and key events another screen hands on while this one is on top of it. */
    public interface TouchForwarder {
        boolean forwardTouchEvent(HelperActivity sender, MotionEvent ev);

        boolean onForwardedKey(HelperActivity sender, int keyCode, KeyEvent ev);
    }

    /** Hands this screen's touch and key events to the forwarder; null stops it. */
    public void setTouchForwarder(TouchForwarder forwarder) {
        touchForwarder = forwarder;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchForwarder != null && touchForwarder.forwardTouchEvent(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (touchForwarder != null && touchForwarder.onForwardedKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The newest running screen of the class; null when none runs. */
    public static HelperActivity findActivity(Class<?> type) {
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            HelperActivity activity = RUNNING.get(i);
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public HelperActivity resolveActivity(Class<?> type) {
        return type == null ? null : findActivity(type);
    }

    @Override
    protected void onDestroy() {
        RUNNING.remove(this);
        super.onDestroy();
    }

    public void setActivityTheme(int themeResId) {
        setTheme(themeResId);
    }

    /**
     * The shared handling of failed calls, as a fragment's: a call refused because the session has
     * ended signs the account out and starts again at sign-in; otherwise, when asked, a dialog shows
     * the first error's message (or the default one), with a retry when there is one. True when
     * handled here.
     */
    public boolean handleApiErrors(boolean showDialog, String defaultMessage, Callback retry, DsApiError... errors) {
        DsApiError error = null;
        for (DsApiError each : errors) {
            if (each != null) {
                error = each;
                break;
            }
        }
        if (error != null && error.httpStatus == 401 && SessionManager.getInstance().isLoggedIn()) {
            AccountManager.clearLoginInfo(this);
            ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Login, null,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return true;
        }
        showErrorDialog(showDialog, defaultMessage == null ? getString(R.string.api_error_default) : defaultMessage, retry, error);
        return showDialog;
    }

    public Security getSecurity() {
        return security;
    }

    public Security getActivityHelper() {
        return security;
    }

    public Security getHelper() {
        return security;
    }

    public Context getContext() {
        return this;
    }

    public Context appContext() {
        return getApplicationContext();
    }

    /** The width the screen's content has. */
    public int getAvailableWidth() {
        View content = findViewById(android.R.id.content);
        return content != null && content.getWidth() > 0 ? content.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** Draws the screen's menu again, whose items follow what the screen shows. */
    public void updateTags() {
        invalidateOptionsMenu();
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

    /** Colours the menu's items as the toolbar's other widgets, after a fragment added them. */
    public void updateMenu() {
        setSubmitTextColor(getToolbarWidgetColor());
    }

    /** Puts the app bar back as the screen opens it: shown, with its up button unless navigation is locked. */
    public void resetActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(!navigationLocked);
        }
    }

    /** The drawer item marked as this screen's; -1 none. Screens without the drawer have none to mark. */
    public void setNavigationDrawerCheckedItem(int position) {
    }

    /** The footer's news feed item marked as this screen's; -1 none. Screens without the footer have none. */
    public void setNavigationFooterNewsFeedCheckedItem(int position) {
    }

    /** How many cards side by side fit the list's container: one per 600dp of its width. */
    public int getSpanCount(View list, ViewGroup container) {
        int width = getMediaWidth(list, container);
        return Math.max(1, (int) (width / getResources().getDisplayMetrics().density) / 600);
    }

    /** Rebuilds the app bar's menu after a fragment changed its items. */
    public void invalidateToolbar() {
        invalidateOptionsMenu();
    }

    public void showKeyboard(View focus) {
        if (focus == null) {
            focus = getCurrentFocus();
        }
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(focus, 0);
        }
    }

    /** The signed-in member's id. */
    public long getAccountId() {
        return SessionManager.getInstance().getUserId();
    }

    /** The width a post's media may take: its container's, or the screen's before layout. */
    public int getMediaWidth(View mediaView, ViewGroup container) {
        return container != null && container.getWidth() > 0 ? container.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** How pictures shown on their own are loaded: whole, fitted to the screen. */
    public RequestOptions getImageOptions() {
        return new RequestOptions().fitCenter();
    }

    /** Shows a failed call's error (or the default message) in a dialog, with a retry when there is one. */
    public void showErrorDialog(boolean showDialog, String defaultMessage, Callback retry, DsApiError error) {
        if (!showDialog || isFinishing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(ApiErrorHelper.getErrorMessage(error, defaultMessage));
        if (retry != null) {
            builder.setPositiveButton(R.string.api_error_retry, (dialog, which) -> retry.invoke(this));
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}
