/*
 * Declares the abstract binding for the item_recipients_empty layout, which exposes a single text
 * view; both inflate overloads end in ViewDataBinding.inflateInternal with that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemRecipientsEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView emptyText;

  /**
   * The one view reference is final and is assigned only here.
   */
  protected ItemRecipientsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static ItemRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return (ItemRecipientsEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recipients_empty, root, attachToRoot, component);
  }
}
