package session;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsSession;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dsapi.v1.type.DsApiUserPrivileges;

/**
 * The signed-in session: the token the server issued and the user it belongs to, kept in the
 * app's preferences so a restart stays signed in.
 */
public final class SessionManager {
    private static SessionManager instance;

    private final VoiceStormApp app;
    private final SharedPreferences prefs;
    private DsApiUser user;
    private boolean refreshNeeded;

    private SessionManager(VoiceStormApp app) {
        this.app = app;
        this.prefs = app.getSharedPreferences("session", Context.MODE_PRIVATE);
        String json = prefs.getString("user", null);
        this.user = json == null ? null : app.getGson().fromJson(json, DsApiUser.class);
    }

    /** One per application: a new application (a restart) reads its preferences afresh. */
    public static synchronized SessionManager getInstance() {
        if (instance == null || instance.app != VoiceStormApp.getInstance()) {
            instance = new SessionManager(VoiceStormApp.getInstance());
        }
        return instance;
    }

    public synchronized void start(String token, DsApiUser user) {
        this.user = user;
        prefs.edit().putString("token", token).putString("user", app.getGson().toJson(user)).apply();
        AnalyticsSession.getInstance().start();
    }

    public synchronized void end() {
        user = null;
        refreshNeeded = false;
        prefs.edit().clear().apply();
    }

    public synchronized String getAuthToken() {
        return prefs.getString("token", null);
    }

    public synchronized boolean isLoggedIn() {
        return getAuthToken() != null;
    }

    public synchronized DsApiUser getUser() {
        return user;
    }

    public synchronized void setUser(DsApiUser user) {
        this.user = user;
        refreshNeeded = true;
        prefs.edit().putString("user", app.getGson().toJson(user)).apply();
    }

    /** True after the user changed, until the screens showing it have shown the change. */
    public synchronized boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public synchronized void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public synchronized DsApiUserPrivileges getPrivileges() {
        return user == null || user.privileges == null ? new DsApiUserPrivileges() : user.privileges;
    }

    public synchronized boolean isManager() {
        return user != null && user.isManager;
    }

    /** Whether a post the user submits shows the user as its creator. */
    public synchronized boolean isCreatorInfoEnabled() {
        return user != null;
    }

    /** Whether the user may set who a post shows as its creator. */
    public synchronized boolean canEditCreator() {
        return isManager();
    }

    /** The user as a post shows its creator. */
    public synchronized DsApiUserOverview getUserOverview() {
        if (user == null) {
            return null;
        }
        DsApiUserOverview overview = new DsApiUserOverview();
        overview.userId = user.id;
        overview.displayName = user.displayName;
        overview.isActive = true;
        return overview;
    }

    public synchronized long getUserId() {
        return user == null ? 0L : user.id;
    }

    /** The feed the member reads: their community's, by its sphere id. */
    public long currentFeedId() {
        return core.AppConfigAccess.getInstance().savedSphereId();
    }
}
