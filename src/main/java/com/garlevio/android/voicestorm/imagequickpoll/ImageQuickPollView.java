/*
 * Shows a poll's question as text above its options as pictures, both built in code in one
 * vertical stack. bind keeps the post so that refresh can draw it again, and it hands the poll to
 * the option row, which also takes the tap listener.
 */
package com.garlevio.android.voicestorm.imagequickpoll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * A post's image poll: the question over the options' pictures.
 */
public class ImageQuickPollView extends LinearLayout {
    private final TextView questionView;
    private final PollOptionGroupView optionsView;
    private DsApiPost post;

    public ImageQuickPollView(Context context) {
        this(context, null);
    }

    public ImageQuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        questionView = new TextView(context);
        optionsView = new PollOptionGroupView(context);
        addView(questionView);
        addView(optionsView);
    }

    /**
     * Passed straight to the option row, which looks for a listener only when a picture is tapped,
     * so it can be set before or after bind.
     */
    public void setOnItemPollOptionImageClickLister(PollOptionGroupView.PollOptionImageListener listener) {
        optionsView.setListener(listener);
    }

    public void bind(DsApiPost post) {
        this.post = post;
        questionView.setText(post.poll.text);
        optionsView.bind(post.poll);
    }

    /** Shows the post's poll again, as it now stands. */
    public void refresh() {
        if (post != null) {
            bind(post);
        }
    }
}
