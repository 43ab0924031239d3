/*
 * Lays out one 96 dp square picture per poll option, loaded with Glide, and reports taps on them
 * to a listener with the poll id and the option's index. Each bind replaces the views and builds a
 * fresh ImageQuickPollViewModel from the same poll, so the pager images a listener reads match the
 * row on screen.
 */
package com.garlevio.android.voicestorm.imagequickpoll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions;

import utils.DimensionUtils;

/**
 * An image poll's options side by side, each its picture.
 */
public class PollOptionGroupView extends LinearLayout {
    /** Told which option's picture was tapped, to show the pictures large from there. */
    public interface PollOptionImageListener {
        void onPollOptionImageClick(PollOptionGroupView pollOptionGroupView, long pollId, int startPosition);
    }

    private PollOptionImageListener listener;
    private ImageQuickPollViewModel imageQuickPollViewModel;

    public PollOptionGroupView(Context context) {
        this(context, null);
    }

    public PollOptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(PollOptionImageListener listener) {
        this.listener = listener;
    }

    /** The poll's options as pictures to page through; null before a poll is shown. */
    public ImageQuickPollViewModel getImageQuickPollViewModel() {
        return imageQuickPollViewModel;
    }

    public void bind(DsApiQuestionWithOptions poll) {
        // Cleared first, so binding again (as ImageQuickPollView.refresh does) replaces the row
        // instead of adding to it.
        removeAllViews();
        imageQuickPollViewModel = new ImageQuickPollViewModel(poll);
        int size = DimensionUtils.dpToPx(getContext(), 96f);
        for (int i = 0; i < poll.options.size(); i++) {
            DsApiOption option = poll.options.get(i);
            ImageView image = new ImageView(getContext());
            image.setContentDescription(option.text);
            // Takes whichever picture the map yields first; with no pictures, a null model goes to
            // Glide.
            DsApiImageInfo picture = option.images.isEmpty() ? null : option.images.values().iterator().next();
            Glide.with(this).load(picture != null ? picture.url : null).into(image);
            // Copied to a final local for the lambda, so the tap reports this option's index, for
            // example 2 for the third option.
            final int position = i;
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPollOptionImageClick(this, poll.id, position);
                }
            });
            addView(image, new LayoutParams(size, size));
        }
    }
}
