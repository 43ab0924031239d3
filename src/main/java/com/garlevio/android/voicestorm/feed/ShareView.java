package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;

/**
 * A card's share button, shown on posts the member may share.
 */
public class ShareView extends AppCompatButton {
    public interface ShareListener {
        void onShareClick(ShareView view);

        void onShareLongPress(ShareView view);
    }

    private ShareListener callback;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onShareClick(this);
            }
        });
        setOnLongClickListener(v -> {
            if (callback != null) {
                callback.onShareLongPress(this);
            }
            return callback != null;
        });
    }

    public void setCallback(ShareListener callback) {
        this.callback = callback;
    }

    public void bind(DsApiPost post) {
        setText(post.isSharedByUser ? R.string.post_share_again : R.string.post_share);
        setVisibility(DiscussionPermissions.isShareAllowed(post) ? VISIBLE : GONE);
    }
}
