package app.submit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.BaseSubmitPostFragment;
import com.garlevio.android.voicestorm.submit.SubmitPreviewFragment;

/**
 * Composes a video post: the video picked from the device, on the preview; a tap picks another.
 * While it shows, the post is a video (see SubmitPostViewModel).
 */
public class VideoPostFragment extends BaseSubmitPostFragment
{
    private ImageView frame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A part of the preview: the preview's menu stands.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_submit_video, container, false);
        frame = view.findViewById(R.id.submit_video_frame);
        view.setOnClickListener(v -> ((SubmitPreviewFragment) requireParentFragment()).openVideo());
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getViewModel().setCurrentFragment(this);
        showVideo();
    }

    /* The video's first frame. */
    public void showVideo()
    {
        if (frame != null && getViewModel().getVideoUri() != null)
        {
            Glide.with(this).load(getViewModel().getVideoUri()).centerCrop().into(frame);
        }
    }
}
