/*
 * Declares the abstract binding for the item_submit_tags_list row, which exposes a checkbox, a
 * name and a divider. It also holds a TagSelectionViewModel and a DsApiPostTag as variables, whose
 * abstract setters a concrete subclass implements. inflate builds that subclass through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiPostTag;
import app.submit.TagSelectionViewModel;

public abstract class ItemSubmitTagsListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox tagCheckBox;

  @NonNull
  public final AppCompatTextView tagName;

  @NonNull
  public final View dividerView;

  /**
   * Both variables are protected fields that start as null.
   */
  protected TagSelectionViewModel mTagItem;

  protected DsApiPostTag mPostTag;

  protected ItemSubmitTagsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox tagCheckBox, AppCompatTextView tagName, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagCheckBox = tagCheckBox;
    this.tagName = tagName;
    this.dividerView = dividerView;
  }

  /**
   * Both setters accept null, as their Nullable parameters allow.
   */
  public abstract void setTagItem(@Nullable TagSelectionViewModel tagItem);

  public abstract void setPostTag(@Nullable DsApiPostTag postTag);

  @NonNull
  public static ItemSubmitTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubmitTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on item_submit_tags_list being bound to this class, and the component, null
    // or not, is passed through unchanged.
    return (ItemSubmitTagsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_submit_tags_list, root, attachToRoot, component);
  }
}
