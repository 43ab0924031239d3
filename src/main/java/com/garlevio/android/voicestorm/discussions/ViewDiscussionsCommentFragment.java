package com.garlevio.android.voicestorm.discussions;

import com.garlevio.android.voicestorm.activity.HelperFragment;

/**
 * The list of a post's comments; a discussion header's count names it as the screen it opens.
 */
public class ViewDiscussionsCommentFragment extends HelperFragment {
}
