/*
 * Declares the views of a submit-target list item and three bindable inputs: a view model, a
 * target id and a target info overview. The abstract setters are the entry points for the values
 * held in the protected fields. The inflate factories create the item from its layout, and the
 * three-argument form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.TargetViewModel;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemSubmitTargetBinding extends ViewDataBinding {
  @NonNull
  public final DsApiCheckBox checkBox;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final DsTextView descriptionText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Protected input fields for subclasses; callers change them only through the abstract setters
   * below.
   */
  protected TargetViewModel mViewModel;

  /**
   * mTargetId is a primitive long, so unlike the other two inputs it cannot be null and defaults
   * to 0.
   */
  protected long mTargetId;

  protected DsApiTargetInfoOverview mTargetInfo;

  protected ItemSubmitTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsApiCheckBox checkBox, AppCompatTextView titleText, DsTextView descriptionText,
      LinearLayout itemLayout, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
  }

  public abstract void setViewModel(@Nullable TargetViewModel viewModel);

  public abstract void setTargetId(long targetId);

  public abstract void setTargetInfo(@Nullable DsApiTargetInfoOverview targetInfo);

  @NonNull
  public static ItemSubmitTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubmitTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated item; when attachToRoot is true, its root view has
    // already been added to root.
    return ViewDataBinding.<ItemSubmitTargetBinding>inflateInternal(inflater, R.layout.item_submit_target_list, root, attachToRoot, component);
  }
}
