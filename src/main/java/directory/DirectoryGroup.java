package directory;

import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.Map;

/**
 * A group of the user directory: its members' avatar images, by user id.
 */
public class DirectoryGroup {
    private final Map<Long, Map<String, DsApiImageInfo>> avatars;

    public DirectoryGroup(Map<Long, Map<String, DsApiImageInfo>> avatars) {
        this.avatars = avatars;
    }

    /** The user's avatar images by size name, or null when the group has none for them. */
    public Map<String, DsApiImageInfo> avatarUrls(DsApiDirectoryUser user) {
        return user == null ? null : avatars.get(user.userId);
    }
}
