/*
 * Abstract data binding for a gallery layout with five image views, a title and a divider, plus
 * factory methods that inflate it. The shorter inflate passes the default component from
 * DataBindingUtil to the longer one. The longer one inflates R.layout.include_image_gallery_five
 * through ViewDataBinding.inflateInternal and returns the binding typed as this class, and a
 * concrete subclass fills the fields.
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
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ImageGalleryFiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final ImageView tertiaryIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView quaternaryIcon;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final ImageView quinaryIcon;

  protected ImageGalleryFiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, View divider,
      ImageView quaternaryIcon, DsTextView titleText, ImageView quinaryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.tertiaryIcon = tertiaryIcon;
    this.divider = divider;
    this.quaternaryIcon = quaternaryIcon;
    this.titleText = titleText;
    this.quinaryIcon = quinaryIcon;
  }

  /**
   * With attachToRoot false, the inflated view takes layout parameters from root but is not added
   * to it, so the caller must add getRoot() itself.
   */
  @NonNull
  public static ImageGalleryFiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageGalleryFiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is forwarded unchanged; the layout id fixed here decides which
    // subclass inflateInternal returns.
    return ViewDataBinding.<ImageGalleryFiveBinding>inflateInternal(inflater, R.layout.include_image_gallery_five, root, attachToRoot, component);
  }
}
