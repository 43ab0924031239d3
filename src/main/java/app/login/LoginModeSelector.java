/*
 * Picks how to show login from one flag and the platform version.
 */
package app.login;

import android.os.Build;

import com.garlevio.android.voicestorm.VoiceStormApp;

public final class LoginModeSelector {

    /**
     * Without a browser the result is WebView. API 28 (P) and later gives CustomTab. Older
     * releases get WebBrowser after this selector is injected through the application component,
     * so injection runs only on that last branch.
     */
    public LoginBrowserType selectLoginMode(final boolean withBrowser) {
        if (!withBrowser) return LoginBrowserType.WebView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return LoginBrowserType.CustomTab;

        VoiceStormApp.Companion.getInstance().getAppComponent().inject(this);
        return LoginBrowserType.WebBrowser;
    }
}
