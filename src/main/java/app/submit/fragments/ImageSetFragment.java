package app.submit.fragments;

import com.garlevio.android.voicestorm.submit.BaseSubmitPostFragment;

/**
 * Composes a post of a set of images; its posts are galleries (see SubmitPostViewModel).
 */
public class ImageSetFragment extends BaseSubmitPostFragment
{
}
