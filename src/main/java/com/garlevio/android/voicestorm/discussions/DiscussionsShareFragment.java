package com.garlevio.android.voicestorm.discussions;

import com.garlevio.android.voicestorm.activity.HelperFragment;

/**
 * The list of who shared a post; a discussion header's count names it as the screen it opens.
 */
public class DiscussionsShareFragment extends HelperFragment {
}
