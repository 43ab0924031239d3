/*
 * Holds references to the three ImageViews of the include_image_gallery_three layout, in first,
 * second, third order. Subclasses pass the views to the constructor, and the static inflate
 * methods build an instance from that layout through ViewDataBinding.inflateInternal, using the
 * default binding component unless one is given.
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

public abstract class ImageGalleryThreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * The three views are stored exactly in parameter order, so a subclass passing them in a
   * different order shows images in the wrong slots.
   */
  protected ImageGalleryThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @NonNull
  public static ImageGalleryThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageGalleryThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and root are forwarded as given to inflateInternal.
    return ViewDataBinding.<ImageGalleryThreeBinding>inflateInternal(inflater, R.layout.include_image_gallery_three, root, attachToRoot, component);
  }
}
