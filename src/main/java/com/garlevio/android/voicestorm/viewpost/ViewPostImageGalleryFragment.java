/*
 * Shows every gallery image of one post in a vertical list, each sized for the screen's width, and
 * opens a full-screen activity with the URL of the tapped image. newInstance stores the post id in
 * the arguments. onCreateView looks the post up by that id, picks one size per image for the
 * display width, and hands that fixed list to an inline adapter. A post that is not found gives an
 * empty list.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.Collections;
import java.util.List;

import app.bindingadapters.ActivityHelper;

/**
 * All of a post's gallery images, one under the other; a tap shows one on the whole screen.
 */
public class ViewPostImageGalleryFragment extends HelperFragment {
    public static final String FRAGMENT_TAG = ViewPostImageGalleryFragment.class.getName() + ".FRAGMENT_TAG";

    public static ViewPostImageGalleryFragment newInstance(String postId) {
        ViewPostImageGalleryFragment fragment = new ViewPostImageGalleryFragment();
        Bundle args = new Bundle();
        args.putString("com.garlevio.android.voicestorm.PostId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_post_image_gallery, container, false);
        // The opaque background and the clickable root keep views beneath this one from showing
        // through or getting taps.
        root.setBackgroundResource(R.color.white);
        root.setClickable(true);
        DsApiPost post = ActivityHelper.getPostById(argumentsOrEmpty().getString("com.garlevio.android.voicestorm.PostId"));
        int width = getResources().getDisplayMetrics().widthPixels;
        // A max height of 0 turns off the height test, so each image takes its smallest size at
        // least as wide as the screen, or else its largest. With sizes 640 and 1280, a 600-pixel
        // screen gets 640, a 1080-pixel screen gets 1280, and a 1440-pixel screen also gets 1280.
        List<DsApiImageInfo> images = post == null ? Collections.emptyList() : DsApiUtilities.getGalleryImages(post.imageGallery, width, 0);
        RecyclerView list = root.findViewById(R.id.view_post_image_gallery_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                // Full width, wrapped height and adjusted bounds together let each row's height
                // follow the aspect ratio of its image.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = images.get(position).url;
                // Glide cancels any earlier load on a recycled view before loading this row's URL,
                // so a reused row does not show the image of a previous one.
                Glide.with(holder.itemView).load(url).into((ImageView) holder.itemView);
                // The listener is set again on every bind, so a recycled row opens its current
                // URL.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(getContext(), FullscreenImageActivity.class)
                        .putExtra("com.garlevio.android.voicestorm.ImageUri", url)));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        return root;
    }
}
