package livestream;

import android.app.Activity;
import android.content.Intent;

import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.BundleBuilder;

/**
 * Starts watching a live stream post: its full post opens and plays the stream.
 */
public class LiveStreamHandler {
  private final Activity activity;

  public LiveStreamHandler(Activity activity) {
    this.activity = activity;
  }

  public void start(DsApiPost post) {
    ActivityNavigator.navigate(activity, ActivityNavigator.ActivityDestination.ViewPostFull, BundleBuilder.create()
            .putString("com.garlevio.android.voicestorm.PostId", post.postId)
            .putBoolean("com.garlevio.android.voicestorm.OpenLiveStream", true)
            .build());
  }

  /** True when the result was the stream's; the stream's screen reports nothing back. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
}
