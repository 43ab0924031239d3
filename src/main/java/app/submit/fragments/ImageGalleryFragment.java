/*
 * Shows the view model's image uris as a row of square thumbnails inside the submit preview,
 * rebuilding the row on each resume, when the fragment also registers itself as the view model's
 * current fragment. A tap on its view asks the parent fragment, cast to SubmitPreviewFragment, to
 * open the images, so the fragment must be hosted by one.
 */
package app.submit.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.BaseSubmitPostFragment;
import com.garlevio.android.voicestorm.submit.SubmitPreviewFragment;

import utils.DimensionUtils;

/**
 * The images of a gallery post, in a row on the preview; a tap opens them all. While it shows,
 * the post is a gallery.
 */
public class ImageGalleryFragment extends BaseSubmitPostFragment
{
    private LinearLayout thumbnails;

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
        View view = inflater.inflate(R.layout.fragment_submit_image_gallery, container, false);
        thumbnails = view.findViewById(R.id.submit_gallery_images);
        // requireParentFragment throws when the fragment is not nested in another fragment.
        view.setOnClickListener(v -> ((SubmitPreviewFragment) requireParentFragment()).openImages());
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getViewModel().setCurrentFragment(this);
        showImages();
    }

    public void showImages()
    {
        // showImages may be called before onCreateView has set the row; it then does nothing.
        if (thumbnails == null)
        {
            return;
        }
        // Cleared first so repeated calls do not append a second set of thumbnails.
        thumbnails.removeAllViews();
        // Each thumbnail is a 72dp square with a 4dp end margin.
        int size = DimensionUtils.dpToPx(requireContext(), 72f);
        for (Object uri : getViewModel().getImageUris())
        {
            ImageView image = new ImageView(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(DimensionUtils.dpToPx(requireContext(), 4f));
            image.setLayoutParams(params);
            image.setContentDescription(uri.toString());
            // Each entry is cast to Uri, so a non-Uri entry throws ClassCastException; centerCrop
            // fills the square and crops the overflow.
            Glide.with(this).load((Uri) uri).centerCrop().into(image);
            thumbnails.addView(image);
        }
    }
}
