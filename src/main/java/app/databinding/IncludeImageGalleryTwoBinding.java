/*
 * Declares the binding for a layout holding two image views, kept as the final fields imageFirst
 * and imageSecond in that constructor order. The inflate overloads build it from the two-image
 * gallery layout, and the shorter one falls back to the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class IncludeImageGalleryTwoBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    /**
     * Both parameters have the ImageView type, so swapping them in a subclass call would compile
     * and silently exchange the two images.
     */
    protected IncludeImageGalleryTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst, ImageView imageSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    public static IncludeImageGalleryTwoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (IncludeImageGalleryTwoBinding)ViewDataBinding.<IncludeImageGalleryTwoBinding>inflateInternal(inflater, R.layout.include_image_gallery_two, root, attachToRoot, component);
    }

    public static IncludeImageGalleryTwoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
