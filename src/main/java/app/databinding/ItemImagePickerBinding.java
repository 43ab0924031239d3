/*
 * Holds the checkbox, image and overlay image of an image picker item and inflates
 * item_image_picker into this binding type. Callers work with the views directly, since no
 * variable setters are declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;

public abstract class ItemImagePickerBinding extends ViewDataBinding {
    @NonNull
    public final DsApiCheckBox checkBox;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imageOverlay;

    /**
     * Subclasses pass the resolved views; each is stored once as a final field.
     */
    protected ItemImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DsApiCheckBox checkBox, ImageView image, ImageView imageOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.image = image;
        this.imageOverlay = imageOverlay;
    }

    @NonNull
    public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_image_picker and casts the resulting binding to this type.
        return (ItemImagePickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_image_picker, root, attachToRoot, component);
    }
}
