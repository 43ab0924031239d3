package x4;

import android.net.Uri;

import com.garlevio.android.voicestorm.activity.ActivityNavigator;

import java.util.List;

import app.bindingadapters.BundleBuilder;
import core.AppConfigAccess;

/**
 * Finds the app's own screen for a link to the community's site: a post's link opens the post in
 * the app. The last link it could handle leaves its screen and extras here.
 */
public final class DeepLinkRouter {
    private static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    private ActivityNavigator.ActivityDestination target;
    private BundleBuilder extras = BundleBuilder.create();

    private DeepLinkRouter() {
    }

    public static DeepLinkRouter getInstance() {
        return INSTANCE;
    }

    public boolean canHandle(String url) {
        Uri uri = Uri.parse(url);
        Uri site = Uri.parse(AppConfigAccess.getInstance().getBaseUrlForNonApiCall());
        List<String> segments = uri.getPathSegments();
        if (uri.getHost() == null || !uri.getHost().equalsIgnoreCase(site.getHost()) || segments.size() < 2
                || !segments.get(segments.size() - 2).matches("posts?")) {
            return false;
        }
        target = ActivityNavigator.ActivityDestination.ViewPostFull;
        extras = BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", segments.get(segments.size() - 1));
        return true;
    }

    public ActivityNavigator.ActivityDestination getTarget() {
        return target;
    }

    public BundleBuilder getExtras() {
        return extras;
    }
}
