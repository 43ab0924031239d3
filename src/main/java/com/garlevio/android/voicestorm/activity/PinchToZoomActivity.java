package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PinchToZoomImageView;

public class PinchToZoomActivity extends HelperActivity implements HelperActivity.TouchForwarder {
  private PinchToZoomImageView imageView;
  private HelperActivity callingActivity;

  /**
   * Starts the zoom screen with a shared-element transition named "transitionParentCommentView",
   * taken from view. The view's on-screen rectangle, re-centred vertically, is passed as the
   * image's start position.
   */
  public static void startFromView(HelperActivity callingActivity, View view, String imageUri) {
    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(callingActivity, view, "transitionParentCommentView")
        .toBundle();

    Intent i = new Intent(callingActivity, PinchToZoomActivity.class);
    i.putExtra("com.garlevio.android.voicestorm.CallingActivity", callingActivity.getClass());
    i.putExtra("com.garlevio.android.voicestorm.ImageUri", imageUri);

    // Center the image's initial position vertically within the visible window frame
    Rect bounds = new Rect();
    view.getGlobalVisibleRect(bounds);

    Rect frame = new Rect();
    callingActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    int imageHeight = bounds.bottom - bounds.top;
    int screenHeight = frame.bottom - frame.top;
    // Left and right stay as measured and only the vertical position is centred. For example, a
    // 600 px tall image in a 1920 px frame gets top 660 and bottom 1260.
    bounds.top = (screenHeight - imageHeight)/2;
    bounds.bottom = (screenHeight + imageHeight)/2;
    i.putExtra("BUNDLE_IMAGE_INITIAL_POS", bounds);

    ContextCompat.startActivity(callingActivity,i,bundle);

    // Fade in and suppress the default exit animation of the calling activity
    callingActivity.overridePendingTransition(android.R.anim.fade_in, 0);
  }
  /**
   * No start position is passed here, so onCreate reads null for BUNDLE_IMAGE_INITIAL_POS.
   */
  public static void start(HelperActivity callingActivity, String imageUri) {
    Intent i = new Intent(callingActivity, PinchToZoomActivity.class);
    i.putExtra("com.garlevio.android.voicestorm.CallingActivity", callingActivity.getClass());
    i.putExtra("com.garlevio.android.voicestorm.ImageUri", imageUri);
    callingActivity.startActivity(i);

    // Fade in and suppress the default exit animation of the calling activity
    callingActivity.overridePendingTransition(android.R.anim.fade_in, 0);
  }

  /**
   * Touch events sent to this activity will pass through via dispatchTouchEvent().  Swallow up and pointer-up events.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        return true;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void finish() {
    super.finish();

    // We had our own animation above via overridePendingTransition(android.R.anim.fade_in, 0)
    // Now do the matching animation here via overridePendingTransition(0, android.R.anim.fade_out)
    overridePendingTransition(0, android.R.anim.fade_out);
  }

  /**
   * Touch event forward callback.
   */
  @Override
  public boolean forwardTouchEvent(HelperActivity sender, MotionEvent ev) {
    // Only events from the activity resolved in onCreate are accepted; any other sender gets
    // false. The image view receives every event directly, including the up events that
    // dispatchTouchEvent then swallows.
    if (sender == callingActivity) {
      imageView.onTouchEvent(ev);
      dispatchTouchEvent(ev);
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_pinch_to_zoom);

    imageView = findViewById(R.id.pinch_to_zoom_image_view);

    // The caller's class travels as a Serializable extra. callingActivity stays null when
    // resolveActivity finds no match, and both registration and unregistration check for that.
    Class callingActivityClass = (Class)getIntent().getSerializableExtra("com.garlevio.android.voicestorm.CallingActivity");
    callingActivity = (HelperActivity)resolveActivity(callingActivityClass);

    String imageUri = getIntent().getStringExtra("com.garlevio.android.voicestorm.ImageUri");

    Rect imagePosition = getIntent().getParcelableExtra("BUNDLE_IMAGE_INITIAL_POS");

    // Let the calling activity forward touch events to us via forwardTouchEvent().
    if (null != callingActivity) {
      callingActivity.setTouchForwarder(this);
    }

    // Start the image initially at the given position
    imageView.setInitialPosition(imagePosition);

    imageView.setOnClickListener(this::onImageClicked);

    // Load the image
    Glide.with(this).load(imageUri).into(imageView);
  }

  @Override
  protected void onDestroy() {
    // Undoes the touch-forwarder registration made in onCreate.
    if (null != callingActivity) {
      callingActivity.setTouchForwarder(null);
    }
    super.onDestroy();
  }

  private void onImageClicked(View v) {
    finish();
  }

  public static View.OnTouchListener attachTouchListener(View view, String imageUri) {
    View.OnTouchListener listener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Look for our image view being touched
        if (v.getId() == R.id.view_media_image) {
          // Detect start of two finger touch and launch the pinch to zoom activity
          switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            // Second pointer down
            case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
              // The view's context must be a HelperActivity, or this cast throws.
              PinchToZoomActivity.startFromView((HelperActivity)v.getContext(), v, imageUri);
              return true;
          }
        }

        return v.onTouchEvent(event);
      }
    };

    view.setOnTouchListener(listener);
    return listener;
  }

  @Override
  public int getThemeResId() {
    return R.style.PinchTransparentTheme;
  }

  @Override
  protected int getAnimationMode() {
    return -1;
  }

  @Override
  public boolean onForwardedKey(HelperActivity sender, int keyCode, KeyEvent ev) {
    return false;
  }
}
