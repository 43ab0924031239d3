/*
 * Abstract holder for an icon image and a title text view; a subclass passes both views to the
 * constructor, and they stay fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class IconTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final DsTextView title;

  protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, DsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
