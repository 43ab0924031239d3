/*
 * Turns each poll option into one pager image, in option order, so a pager position matches the
 * index the option row reports on a tap.
 */
package com.garlevio.android.voicestorm.imagequickpoll;

import com.bumptech.glide.request.RequestOptions;
import com.garlevio.dscore.ui.components.ImagePager;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An image poll's options as pictures to page through: each option's largest picture, captioned
 * with its text and votes.
 */
public class ImageQuickPollViewModel {
    private final DsApiQuestionWithOptions poll;

    public ImageQuickPollViewModel(DsApiQuestionWithOptions poll) {
        this.poll = poll;
    }

    public List<ImagePager.Image> getPagerImages(RequestOptions options) {
        List<ImagePager.Image> images = new ArrayList<>();
        // For each option the widest picture wins, and a tie keeps the one met first. An option
        // with no pictures gets a null URL. The caption is the text and vote count, so "Red" with
        // 3 votes gives "Red (3)".
        for (DsApiOption option : poll.options) {
            DsApiImageInfo largest = null;
            for (DsApiImageInfo image : option.images.values()) {
                if (largest == null || image.width > largest.width) {
                    largest = image;
                }
            }
            images.add(new ImagePager.Image(largest == null ? null : largest.url, option.text + " (" + option.voteCount + ")", options));
        }
        return images;
    }
}
