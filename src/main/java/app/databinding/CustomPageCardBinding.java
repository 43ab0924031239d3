/*
 * Holds references to a card's FrameLayout container and its DsTextView text, and creates the card
 * from the item_custom_page_card_view layout through ViewDataBinding.inflateInternal. Subclasses
 * supply the two views to the constructor, and the static inflate methods are the entry point
 * callers use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class CustomPageCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DsTextView text;

  /**
   * The parameters come in the order text, then container, which differs from the field order.
   * Subclasses must pass the views in this parameter order or the two fields get swapped.
   */
  protected CustomPageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView text, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.container = container;
  }

  @NonNull
  public static CustomPageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When the caller gives no component, the process-wide default binding component from
    // DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomPageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With a null root the view is not attached
    // anywhere.
    return ViewDataBinding.<CustomPageCardBinding>inflateInternal(inflater, R.layout.item_custom_page_card_view, root, attachToRoot, component);
  }
}
