package requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiResponse;

import api.endpoints.PostDiscussionApi;
import app.bindingadapters.ActivityHelper;

/**
 * Reads one page of a post's comments (a discussion: the post by its id, and 0 for its top level
 * or the id of the comment whose replies are read) and hands it to the discussion's data source,
 * on the main thread, under the caller's request id.
 */
public class DiscussionCommentsRequest implements Runnable {
    private static final int PAGE_SIZE = 20;

    private final int requestId;
    private final String key;
    private final long id;
    private final Long before;
    private final Long after;
    private final Integer limit;

    public DiscussionCommentsRequest(Context context, int requestId, String key, long id, Long before, Long after, Integer limit) {
        this.requestId = requestId;
        this.key = key;
        this.id = id;
        this.before = before;
        this.after = after;
        this.limit = limit;
    }

    @Override
    public void run() {
        DsApiResponse<?> response = VoiceStormApp.instance.getDsApi().send(PostDiscussionApi.INSTANCE.listComments(
                key, id > 0 ? id : null, before, after, limit != null ? limit : PAGE_SIZE));
        new Handler(Looper.getMainLooper()).post(() ->
                ActivityHelper.createCommentsDataSource(key, id).onResponse(response, requestId));
    }
}
