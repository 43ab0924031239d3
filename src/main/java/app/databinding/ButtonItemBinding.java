/*
 * Abstract data binding holder that exposes the icon, label and action button of one item as final
 * fields; a concrete subclass supplies the views and the local field count through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final DsTextView label;

  @NonNull
  public final DsButton actionButton;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, DsTextView label, DsButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.actionButton = actionButton;
  }
}
