/*
 * Declares the binding for a recipient list item: a nested user item binding for the recipient's
 * details plus a selection check box, both fixed at construction and created through the inflate
 * methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class RecipientItemBinding extends ViewDataBinding {
  @NonNull
  public final UserItemBinding recipientInfo;

  @NonNull
  public final CheckBox selectCheckBox;

  protected RecipientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserItemBinding recipientInfo, CheckBox selectCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipientInfo = recipientInfo;
    this.selectCheckBox = selectCheckBox;
  }

  @NonNull
  public static RecipientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecipientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_recipient under root, attaching it only when attachToRoot is true,
    // and returns the binding the library pairs with that layout.
    return ViewDataBinding.<RecipientItemBinding>inflateInternal(inflater, R.layout.item_recipient, root, attachToRoot, component);
  }
}
