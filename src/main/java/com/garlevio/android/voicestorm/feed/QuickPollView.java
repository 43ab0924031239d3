/*
 * Shows a post's quick poll as a vertical list that each bind rebuilds: the question's text, then
 * one button per option. A tapped option is handed to the listener together with the post.
 * QuickPollEventHandler answers it by voting and binding again.
 */
package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * A post's quick poll: the question and a button per option with its votes so far.
 */
public class QuickPollView extends LinearLayout {
    /** Told which option the member picked. */
    public interface QuickPollListener {
        void onQuickPollOptionSelected(QuickPollView view, DsApiPost post, DsApiOption option);
    }

    private QuickPollListener listener;

    public QuickPollView(Context context) {
        this(context, null);
    }

    public QuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(QuickPollListener listener) {
        this.listener = listener;
    }

    public void bind(DsApiPost post) {
        // Clearing first means a second bind, after the votes come back, replaces the buttons
        // instead of adding to them.
        removeAllViews();
        TextView question = new TextView(getContext());
        question.setText(post.poll.text);
        addView(question);
        for (DsApiOption option : post.poll.options) {
            Button button = new Button(getContext());
            // E.g. an option "Yes" with 3 votes reads "Yes (3)".
            button.setText(option.text + " (" + option.voteCount + ")");
            button.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after bind still gets the tap; with
                // none set, taps do nothing.
                if (listener != null) {
                    listener.onQuickPollOptionSelected(this, post, option);
                }
            });
            addView(button);
        }
    }
}
