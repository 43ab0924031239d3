/*
 * Holds references to the scroll view, title and content container of the fragment_bottom_sheet
 * layout, and inflates that layout into a binding of this type. Both inflate overloads end in
 * inflateInternal; the shorter one only supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DsTextView title;

  @NonNull
  public final LinearLayout content;

  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, DsTextView title, LinearLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.title = title;
    this.content = content;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default is the component registered with DataBindingUtil.setDefaultComponent, so binding
    // adapters from it also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if fragment_bottom_sheet maps to a subclass of this binding; with
    // attachToRoot true the new view is also added to root.
    return (BottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bottom_sheet, root, attachToRoot, component);
  }
}
