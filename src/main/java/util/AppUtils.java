package util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.Map;

/**
 * Small view helpers the bindings call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleIfHasText(TextView view, CharSequence text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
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
                if (image.width >= width) {
                    width = image.width;
                    url = image.url;
                }
            }
        }
        int placeholderId = view.getResources().getIdentifier(placeholder, null, view.getContext().getPackageName());
        view.setPadding(padding, padding, padding, padding);
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            view.clearColorFilter();
        }
        if (url == null) {
            view.setImageResource(placeholderId);
            return;
        }
        RequestBuilder<?> request = Glide.with(view).load(url).placeholder(placeholderId).signature(new ObjectKey(userId));
        if ("circle".equals(shape)) {
            request = request.circleCrop();
        }
        request.into(view);
    }
}
