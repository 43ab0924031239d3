package leaderboards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardRanking;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserLeaderboards;

import java.util.LinkedHashSet;
import java.util.Set;

import api.endpoints.UserEndpoints;
import session.SessionManager;

/**
 * The signed-in user's leaderboard rankings, loaded once per app; loading also brings the user's
 * point balance up to date.
 */
public final class LeaderboardManager {
    public static final LeaderboardManager instance = new LeaderboardManager();

    private MutableLiveData<Set<DsApiLeaderboardRanking>> liveData;
    private VoiceStormApp liveDataFor;
    private VoiceStormApp loadedFor;

    private LeaderboardManager() {
    }

    /** True once this app has loaded the rankings of the user still signed in. */
    public boolean isLoaded() {
        return loadedFor == VoiceStormApp.getInstance() && getLiveData().getValue() != null
                && SessionManager.getInstance().isLoggedIn();
    }

    /** One per app, so a new app (a restart) starts with no rankings. */
    public synchronized MutableLiveData<Set<DsApiLeaderboardRanking>> getLiveData() {
        if (liveDataFor != VoiceStormApp.getInstance()) {
            liveData = new MutableLiveData<>();
            liveDataFor = VoiceStormApp.getInstance();
        }
        return liveData;
    }

    public void load(long userId) {
        VoiceStormApp app = VoiceStormApp.getInstance();
        app.getTaskExecutor().execute(() -> {
            DsApiResponse<DsApiUserLeaderboards> response = app.getDsApi().send(UserEndpoints.INSTANCE.getRankings(userId));
            if (!DsApiUtilities.isSuccess(response) || response.result == null) {
                return;
            }
            DsApiUserLeaderboards result = response.result;
            Set<DsApiLeaderboardRanking> rankings = new LinkedHashSet<>();
            if (result.leaderboards != null) {
                rankings.addAll(result.leaderboards);
            }
            SessionManager session = SessionManager.getInstance();
            DsApiUser user = session.getUser();
            // Rankings that arrive after their user signed out are dropped.
            if (user == null || user.id != userId) {
                return;
            }
            user.pointBalance = result.pointBalance;
            session.setUser(user);
            loadedFor = app;
            getLiveData().postValue(rankings);
        });
    }
}
