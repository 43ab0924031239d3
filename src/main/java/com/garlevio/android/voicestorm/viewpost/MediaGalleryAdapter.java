/*
 * Pages for a ViewPager, each a full-size, center-cropped ImageView that Glide loads from a server
 * image's URL or from a local Uri. Both kinds go into one list of plain objects. setImages and
 * setUris each replace the whole list and notify the pager. A tap on any page calls the callback
 * if one is set; the callback is read at tap time, so one set after the pages are built still
 * works.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a post's gallery, one image each, from the server's images or from local files.
 */
public class MediaGalleryAdapter extends PagerAdapter {
    /** Told when a gallery image is tapped. */
    public interface MediaCallback {
        void openImageGallery();
    }

    private final Context context;
    /**
     * Holds either URL values or Uris, whichever setter ran last; Glide's load accepts both kinds.
     */
    private final List<Object> images = new ArrayList<>();
    private MediaCallback callback;

    public MediaGalleryAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<DsApiImageInfo> infos) {
        images.clear();
        // Only each image's url is kept, one page per image in list order.
        for (DsApiImageInfo info : infos) {
            images.add(info.url);
        }
        notifyDataSetChanged();
    }

    public void setUris(List<Uri> uris) {
        images.clear();
        images.addAll(uris);
        notifyDataSetChanged();
    }

    public MediaCallback getCallback() {
        return callback;
    }

    public void setCallback(MediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is the ImageView that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setOnClickListener(v -> {
            if (callback != null) {
                callback.openImageGallery();
            }
        });
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The Glide request is bound to the adapter's context, not to the page view.
        Glide.with(context).load(images.get(position)).into(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
