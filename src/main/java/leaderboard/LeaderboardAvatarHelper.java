package leaderboard;

import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardUser;

import java.util.Map;

/**
 * The avatar images of a leaderboard's users, by user id.
 */
public class LeaderboardAvatarHelper {
    private final Map<Long, Map<String, DsApiImageInfo>> avatars;

    public LeaderboardAvatarHelper(Map<Long, Map<String, DsApiImageInfo>> avatars) {
        this.avatars = avatars;
    }

    /** The ranked user's avatar images by size name, or null when there are none. */
    public Map<String, DsApiImageInfo> buildAvatarParams(DsApiLeaderboardUser user) {
        return user == null || user.user == null ? null : avatars.get(user.user.id);
    }
}
