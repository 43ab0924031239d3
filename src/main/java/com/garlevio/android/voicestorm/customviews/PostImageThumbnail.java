/*
 * Loads a post's image into a small image view with Glide, or shows the images icon when no image
 * is found.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * A post's first image, small; a placeholder when the post has none.
 */
public class PostImageThumbnail extends AppCompatImageView {
    public PostImageThumbnail(Context context) {
        super(context);
    }

    public PostImageThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPost(DsApiPost post) {
        // The image is picked for the width in the layout params, so the view needs layout params
        // before setPost. A match_parent or wrap_content width passes a negative constant.
        DsApiImageInfo image = DsApiUtilities.getPostImage(post, getLayoutParams().width);
        if (image != null) {
            Glide.with(this).load(image.url).placeholder(R.drawable.ic_images).into(this);
        } else {
            // Clearing first cancels any earlier load into this view, so that load cannot later
            // replace the icon.
            Glide.with(this).clear(this);
            setImageResource(R.drawable.ic_images);
        }
    }
}
