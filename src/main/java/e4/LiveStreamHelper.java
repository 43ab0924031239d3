/*
 * Starts FullscreenVideoActivity for a post's media from the owning activity. It passes the post
 * id alongside the video's own arguments and recognises that screen's result by its request code.
 */
package e4;

import android.content.Intent;

import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.viewpost.FullscreenVideoActivity;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.BundleBuilder;

/**
 * Plays a live stream post's stream on the whole screen.
 */
public class LiveStreamHelper {
    /**
     * This request code ties the result seen in onActivityResult back to open.
     */
    private static final int REQUEST_LIVE_STREAM = 7320;

    private final HelperActivity activity;

    public LiveStreamHelper(HelperActivity activity) {
        this.activity = activity;
    }

    public void open(DsApiPost post) {
        // A post without media opens nothing.
        if (post.media == null) {
            return;
        }
        Intent intent = new Intent(activity, FullscreenVideoActivity.class);
        intent.putExtras(BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", post.postId)
                .merge(FullscreenVideoActivity.buildArguments(post.media))
                .build());
        activity.startActivityForResult(intent, REQUEST_LIVE_STREAM);
    }

    /** True when the result was the stream's screen's; it reports nothing back. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; resultCode and data are ignored.
        return requestCode == REQUEST_LIVE_STREAM;
    }
}
