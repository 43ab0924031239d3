/*
 * A share panel that passes its own taps and long presses to a single ShareListener. On bind, it
 * fills in its text and points from a post and hides itself when sharing that post isn't allowed.
 * bind looks up the share_text and share_points children, so the panel's layout must already
 * contain them.
 */
package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;

/**
 * A card's share panel (include_share_view), shown on posts the member may share: its text, the
 * points a share earns and the buttons of the channels to share to.
 */
public class ShareView extends LinearLayout {
    public interface ShareListener {
        void onShareClick(ShareView view);

        void onShareLongPress(ShareView view);

        /**
         * Both hooks do nothing unless an implementer overrides them.
         */
        default void onShareComplete(ShareView view) {
        }

        default void onShareDismiss(ShareView view) {
        }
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
            // Returns true, consuming the long press, only when a listener received it; otherwise
            // the long press counts as unhandled.
            return callback != null;
        });
    }

    public void setCallback(ShareListener callback) {
        this.callback = callback;
    }

    public void bind(DsApiPost post) {
        ((TextView) findViewById(R.id.share_text)).setText(post.isSharedByUser ? R.string.post_share_again : R.string.post_share);
        TextView points = findViewById(R.id.share_points);
        points.setText(getResources().getString(R.string.post_share_points, post.sharePoints));
        // The points line shows only when the points are positive; e.g. 0 hides it.
        points.setVisibility(post.sharePoints > 0 ? VISIBLE : GONE);
        // Visibility is set on every bind, so a recycled panel follows the current post's
        // permission.
        setVisibility(DiscussionPermissions.isShareAllowed(post) ? VISIBLE : GONE);
    }
}
