/*
 * Holds the views of a member overview row: the root layout, the picture and the name. The
 * subclass constructor hands these in once, and they stay in final fields. It also keeps the
 * userOverview that the subclass stores when setUserOverview is called, and passes localFieldCount
 * unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for item_user_overview: a member's picture and name. The subclass implements
 * setUserOverview.
 */
public abstract class UserOverviewBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final DsTextView userName;

  protected DsApiUserOverview userOverview;

  protected UserOverviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView profilePicture, DsTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.profilePicture = profilePicture;
    this.userName = userName;
  }

  public abstract void setUserOverview(@Nullable DsApiUserOverview userOverview);
}
