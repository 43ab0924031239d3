/*
 * Holds the icon, label and container views of an image-with-text layout as final fields, set once
 * by a subclass through the protected constructor. It has no inflate factory and declares no
 * bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final DsTextView labelText;

  @NonNull
  public final LinearLayout container;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, DsTextView labelText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.container = container;
  }
}
