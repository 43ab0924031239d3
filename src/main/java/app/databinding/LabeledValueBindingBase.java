/*
 * Holds typed references to the three views of a labeled-value row, a label, its value text and an
 * edit button, on top of the data-binding base class. A subclass hands the views to the
 * constructor. Callers get an instance from inflate, which inflates item_labeled_value_edit.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Typed view access for item_labeled_value_edit: a label, its value and an edit button.
 */
public abstract class LabeledValueBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton edit;

  @NonNull
  public final DsTextView label;

  @NonNull
  public final DsTextView value;

  protected LabeledValueBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton edit, DsTextView label, DsTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.label = label;
    this.value = value;
  }

  @NonNull
  public static LabeledValueBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id decides which binding the library builds, and the result is returned as this
    // type, so the layout must map to a subclass.
    return ViewDataBinding.<LabeledValueBindingBase>inflateInternal(inflater, R.layout.item_labeled_value_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
