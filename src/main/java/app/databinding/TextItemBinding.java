/*
 * Abstract data binding that exposes one DsTextView as a final field; a concrete subclass passes
 * the found view, the root and the field count to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView text;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
