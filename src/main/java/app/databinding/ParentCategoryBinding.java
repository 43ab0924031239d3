/*
 * Holds the title, count and subscription views of the item_parent_category layout, along with the
 * category and its position as bound variables. Subclasses implement setCategory to store the
 * category and schedule a rebind. Instances come only from the static inflate overloads, which
 * delegate to ViewDataBinding.inflateInternal and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ParentCategoryBinding extends ViewDataBinding {
  public final DsTextView titleText;

  public final LinearLayout titleContainer;

  public final DsTextView countText;

  public final LinearLayout countContainer;

  public final SubscriptionButton subscriptionButton;

  protected DsApiCategory category;

  /**
   * Boxed Integer, so it stays null until a position is bound.
   */
  protected Integer categoryPosition;

  protected ParentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView titleText, LinearLayout titleContainer, DsTextView countText,
      LinearLayout countContainer, SubscriptionButton subscriptionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleContainer = titleContainer;
    this.countText = countText;
    this.countContainer = countContainer;
    this.subscriptionButton = subscriptionButton;
  }

  public abstract void setCategory(DsApiCategory category);

  /**
   * Uses the binding component set globally through DataBindingUtil, which is null unless one was
   * configured.
   */
  public static ParentCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ParentCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast throws ClassCastException if the item_parent_category layout maps to a binding that
    // is not a ParentCategoryBinding.
    return (ParentCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parent_category, parent, attachToParent, component);
  }
}
