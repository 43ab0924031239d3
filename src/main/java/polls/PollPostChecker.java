package polls;

import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * Which posts are quick polls: a post carrying a one-question poll, answered right in the card.
 * An image poll's options are pictures.
 */
public final class PollPostChecker {
    private PollPostChecker() {
    }

    public static boolean isQuickPoll(DsApiPost post) {
        return post.poll != null && post.poll.options != null && !post.poll.options.isEmpty();
    }

    public static boolean isImagePoll(DsApiPost post) {
        if (!isQuickPoll(post)) {
            return false;
        }
        for (DsApiOption option : post.poll.options) {
            if (option.images == null || option.images.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
