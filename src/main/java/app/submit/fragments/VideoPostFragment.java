package app.submit.fragments;

import com.garlevio.android.voicestorm.submit.BaseSubmitPostFragment;

/**
 * Composes a video post; its posts are videos (see SubmitPostViewModel).
 */
public class VideoPostFragment extends BaseSubmitPostFragment
{
}
