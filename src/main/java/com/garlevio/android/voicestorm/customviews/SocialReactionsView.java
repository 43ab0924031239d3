/*
 * Builds one equally wide button per provider reaction type, labelled with the enum constant's
 * name, and reports taps to a listener. bind shows the row only for a post whose provider counts
 * as social, and hides it for a null post.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;

/**
 * Like, comment and share on the social network an imported post came from.
 */
public class SocialReactionsView extends LinearLayout {
    public interface ReactionClickListener {
        void onReactionSelected(SocialReactionsView reactionsView, DsApiEnums.ProviderReactionTypeEnum reactionType);
    }

    private ReactionClickListener listener;

    public SocialReactionsView(Context context) {
        this(context, null);
    }

    public SocialReactionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (DsApiEnums.ProviderReactionTypeEnum type : DsApiEnums.ProviderReactionTypeEnum.values()) {
            Button button = new Button(context);
            button.setText(type.name());
            // The listener is read at tap time, so it can be set after construction; with no
            // listener set, taps do nothing.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReactionSelected(this, type);
                }
            });
            // A width of 0 with weight 1 splits the row evenly among the buttons.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnClickReactionListener(ReactionClickListener listener) {
        this.listener = listener;
    }

    public void bind(DsApiPost post) {
        setVisibility(post != null && DiscussionPermissions.isSocialProvider(post.provider) ? VISIBLE : GONE);
    }
}
