/*
 * Holds the crop screen's views: a container, the overlay drawn over the image, the cropper view,
 * the image and a circular overlay. It has no variables; each view is stored once in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.crop.CropOverlayView;
import com.garlevio.android.voicestorm.crop.CropperView;

/**
 * The Binding for <code>activity_cropper.xml</code>: the image to crop under its overlay.
 */
public abstract class CropperBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cropContainer;
    @NonNull
    public final CropOverlayView cropOverlayView;
    @NonNull
    public final CropperView cropperView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout overlayCircle;

    /**
     * Stores each view in parameter order; nothing else is set up here.
     */
    protected CropperBindingBase(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout cropContainer, CropOverlayView cropOverlayView, CropperView cropperView,
            ImageView image, RelativeLayout overlayCircle) {
        super(bindingComponent, root, localFieldCount);
        this.cropContainer = cropContainer;
        this.cropOverlayView = cropOverlayView;
        this.cropperView = cropperView;
        this.image = image;
        this.overlayCircle = overlayCircle;
    }
}
