/*
 * Forwards two visibility helpers and loads a person's avatar with Glide, choosing the image, tint
 * and crop.
 */
package util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.Map;

import app.bindingadapters.BindingAdapters;
import utils.DimensionUtils;

/**
 * Small view helpers the bindings call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        DimensionUtils.setVisible(view, visible);
    }

    public static void setVisibleIfHasText(TextView view, CharSequence text) {
        BindingAdapters.setVisibleIfNotEmpty(view, text);
    }

    /**
     * A person's picture: the largest of their sizes, else the fallback address, else the
     * placeholder drawable ("drawable/name"). Cached per user; "circle" crops it round.
     */
    public static void setAvatarImage(ImageView view, Map<String, DsApiImageInfo> images, String placeholder,
                                      String fallbackUrl, long userId, boolean grayscale, String shape, int padding) {
        String url = fallbackUrl;
        int width = 0;
        if (images != null) {
            for (DsApiImageInfo image : images.values()) {
                // Because the test is >=, the last image among equal widths wins, and even a
                // width-0 image replaces the fallback.
                if (image.width >= width) {
                    width = image.width;
                    url = image.url;
                }
            }
        }
        // Resolves a name like "drawable/name" in the app's package; an unknown name gives 0.
        int placeholderId = view.getResources().getIdentifier(placeholder, null, view.getContext().getPackageName());
        view.setPadding(padding, padding, padding, padding);
        // The filter is set or cleared on every call, since the view would otherwise keep the
        // filter from an earlier bind.
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            view.clearColorFilter();
        }
        // With neither an image nor a fallback, the placeholder is shown and nothing is loaded.
        if (url == null) {
            view.setImageResource(placeholderId);
            return;
        }
        // The userId signature goes into Glide's cache key, so the same address is cached
        // separately for each user.
        RequestBuilder<?> request = Glide.with(view).load(url).placeholder(placeholderId).signature(new ObjectKey(userId));
        // Any other shape loads uncropped.
        if ("circle".equals(shape)) {
            request = request.circleCrop();
        }
        request.into(view);
    }
}
