package x4;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Opens links in the browser's custom tab, bound to the browser's service while the screen shows.
 */
public class CustomTabHelper {
    private String packageName;
    private CustomTabsSession session;
    private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            client.warmup(0);
            session = client.newSession(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            session = null;
        }
    };

    /** The browser to use; null for the one the device offers. */
    public CustomTabHelper(String packageName) {
        this.packageName = packageName;
    }

    /** False when no browser with custom tabs is there. */
    public boolean bind(Context context) {
        if (packageName == null) {
            packageName = CustomTabsClient.getPackageName(context, null);
        }
        return packageName != null && CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }

    public void unbind(Context context) {
        context.unbindService(connection);
        session = null;
    }

    public CustomTabsIntent.Builder getIntentBuilder() {
        return new CustomTabsIntent.Builder(session);
    }

    public void openUrl(Context context, CustomTabsIntent intent, String url) {
        intent.intent.setPackage(packageName);
        intent.launchUrl(context, Uri.parse(url));
    }
}
