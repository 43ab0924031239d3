/*
 * Lays out the view model's image uris in a grid binding chosen by their count, inside a
 * full-width FrameLayout built in code. Each resume registers the fragment as current and rebuilds
 * the grid, and a tap on the frame asks the parent SubmitPreviewFragment to open the images. Only
 * the first five images are loaded; the five-cell layout's text reports how many more there are.
 */
package app.submit.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.BaseSubmitPostFragment;
import com.garlevio.android.voicestorm.submit.SubmitPreviewFragment;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ImageGalleryFiveBinding;
import app.databinding.ImageGalleryFourBinding;
import app.databinding.ImageGalleryThreeBinding;
import app.databinding.IncludeImageGalleryTwoBinding;

/**
 * Composes a post of a set of images; its posts are galleries (see SubmitPostViewModel). The set
 * shows on the preview in the gallery grid of its size, the fifth cell counting any more; a tap
 * opens them all.
 */
public class ImageSetFragment extends BaseSubmitPostFragment
{
    private FrameLayout grid;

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
        // Made in code rather than inflated, so its layout params are set here.
        grid = new FrameLayout(requireContext());
        // As wide as the preview: the grids' cells share its width.
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setOnClickListener(v -> ((SubmitPreviewFragment) requireParentFragment()).openImages());
        return grid;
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
        if (grid == null)
        {
            return;
        }
        // Copying into a typed list lets the count and indexed access below work on Uri values; a
        // non-Uri entry throws ClassCastException here.
        List<Uri> uris = new ArrayList<>();
        for (Object uri : getViewModel().getImageUris())
        {
            uris.add((Uri) uri);
        }
        // Cleared so the new grid replaces the old one instead of stacking on it.
        grid.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        ImageView[] cells;
        // Counts above five are capped to pick the five-cell grid, and counts of 0 and 1 also fall
        // to default; 1 image fills only the first of the five cells and clears the text.
        switch (Math.min(uris.size(), 5))
        {
            case 2 -> {
                // Inflated with attachToParent true, so each binding's root is added to the grid
                // directly.
                IncludeImageGalleryTwoBinding two = IncludeImageGalleryTwoBinding.inflate(inflater, grid, true);
                cells = new ImageView[] {two.imageFirst, two.imageSecond};
            }
            case 3 -> {
                ImageGalleryThreeBinding three = ImageGalleryThreeBinding.inflate(inflater, grid, true);
                cells = new ImageView[] {three.firstImage, three.secondImage, three.thirdImage};
            }
            case 4 -> {
                ImageGalleryFourBinding four = ImageGalleryFourBinding.inflate(inflater, grid, true);
                cells = new ImageView[] {four.imageOne, four.imageTwo, four.imageThree, four.imageFour};
            }
            default -> {
                ImageGalleryFiveBinding five = ImageGalleryFiveBinding.inflate(inflater, grid, true);
                cells = new ImageView[] {five.primaryIcon, five.secondaryIcon, five.tertiaryIcon, five.quaternaryIcon, five.quinaryIcon};
                // With 8 images the string gets 3; with 5 or fewer the text is cleared.
                five.titleText.setText(uris.size() > 5 ? getString(R.string.submit_image_set_more, uris.size() - 5) : null);
            }
        }
        // Stops at the shorter of cells and uris, so 7 images load only the first five and an
        // empty list loads none.
        for (int i = 0; i < cells.length && i < uris.size(); i++)
        {
            Glide.with(this).load(uris.get(i)).centerCrop().into(cells[i]);
        }
    }
}
