/*
 * Holds the container, title and icon views of one layout, plus a nav item that a subclass binds
 * to them through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.activity.NavigationActivity;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for item_navigation: one navigation item's icon and badge. The subclass implements
 * setViewModel.
 */
public abstract class NavItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final ImageView icon;

  /**
   * Protected so the subclass's setViewModel can store the item here for its bindings to read.
   */
  protected NavigationActivity.NavItem viewModel;

  protected NavItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DsTextView titleText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
  }

  /**
   * The argument is nullable, so implementations must handle a null item.
   */
  public abstract void setViewModel(@Nullable NavigationActivity.NavItem viewModel);
}
