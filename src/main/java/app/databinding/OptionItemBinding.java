/*
 * Abstract binding that holds a DsApiOption variable for subclasses to use and declares no view
 * references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiOption;

public abstract class OptionItemBinding extends ViewDataBinding {
  protected DsApiOption option;

  protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
