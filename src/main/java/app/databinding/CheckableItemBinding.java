/*
 * Abstract data binding holder for an item with a title, a subtitle, an icon and a check box. A
 * subclass resolves the views and passes them, with the binding component, root and observed field
 * count, to the protected constructor, which stores them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final ImageView iconView;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView titleText, CheckBox checkBox, DsTextView subtitleText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
  }
}
