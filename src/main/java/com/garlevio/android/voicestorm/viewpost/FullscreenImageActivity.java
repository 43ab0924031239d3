/*
 * Shows one image full screen. onCreate gets the image location from the intent extras through
 * getImageUri and closes at once when there is none. Otherwise it loads the image into the
 * layout's image view with Glide, and each tap on the image toggles the system bars.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.FullscreenBaseActivity;

import java.io.File;

public class FullscreenImageActivity extends FullscreenBaseActivity {
    /**
     * A String extra is parsed and a Parcelable extra is taken as a Uri. A non-empty path extra
     * then replaces either one, so a URL plus the path /sdcard/a.jpg gives a file URI for that
     * path. The result is null for a null bundle or when neither extra yields a location.
     */
    public static Uri getImageUri(Bundle bundle) {
        Uri uri = null;
        if (bundle != null) {
            Object obj = bundle.get("com.garlevio.android.voicestorm.ImageUri");
            String url;
            if (obj instanceof String && !TextUtils.isEmpty(url = (String) obj)) {
                uri = Uri.parse(url);
            } else if (obj instanceof Parcelable) {
                uri = (Uri) obj;
            } else if (obj != null) {
                Log.e("FullscreenImageActivity", "getImageUri: URL argument wrong type");
            }

            // A local file path takes precedence over the URL.
            String filePath = bundle.getString("com.garlevio.android.voicestorm.ImagePath");
            if (!TextUtils.isEmpty(filePath)) {
                uri = Uri.fromFile(new File(filePath));
            }
        }
        return uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri imageUri = getImageUri(getIntent().getExtras());
        // Without a location the screen finishes before setContentView, and the return keeps
        // findViewById from running on a screen that has no layout.
        if (imageUri == null) {
            Log.w("FullscreenImageActivity", "onCreate: no imageUri");
            finish();
            return;
        }

        setContentView(R.layout.activity_fullscreen_image);
        final ImageView imageView = findViewById(R.id.fullscreen_image);

        Glide.with(this)
                .load(imageUri)
                .into(imageView);

        imageView.setOnClickListener(v -> onImageClick(v));
    }

    private void onImageClick(View v) {
        toggleSystemUi();
    }
}
