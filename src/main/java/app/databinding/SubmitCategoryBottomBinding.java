/*
 * Holds the views of the bottom section for submitting a category, namely a root LinearLayout, an
 * icon, an action button and a category RecyclerView. Instances come from the static inflate
 * overloads, which resolve R.layout.fragment_submit_category_bottom through inflateInternal. The
 * three-argument form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class SubmitCategoryBottomBinding extends ViewDataBinding {

  protected SubmitCategoryBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout rootLayout
      , ImageView icon
      , Button actionButton
      , RecyclerView categoryList
  ) {
    // The base class is initialised first, then the four final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.actionButton = actionButton;
    this.categoryList = categoryList;
  }

  /**
   * Java allows the fields to be declared after the constructor; they are still assigned exactly
   * once there.
   */
  public final LinearLayout rootLayout;
  public final ImageView icon;
  public final Button actionButton;
  public final RecyclerView categoryList;

  @NonNull
  public static SubmitCategoryBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static SubmitCategoryBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit cast gives the typed result here, where the other bindings use a type argument;
    // both forms yield the same binding type.
    return (SubmitCategoryBottomBinding)inflateInternal(inflater, R.layout.fragment_submit_category_bottom, root, attachToRoot, component);
  }
}
