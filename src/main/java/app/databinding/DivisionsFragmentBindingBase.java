/*
 * Declares the typed views of the divisions screen and the four values it binds, leaving every
 * setter to a subclass. The static inflate method inflates fragment_divisions with the default
 * binding component and returns the binding created for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DivisionsView;
import com.garlevio.android.voicestorm.profile.edit.DivisionsFragment;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiDivisions;
import com.garlevio.dsapi.v1.type.DsApiUser;

/**
 * Typed view access for fragment_divisions, with the user, fragment, title and divisions it binds.
 */
public abstract class DivisionsFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DsTextView promptText;

  @NonNull
  public final DivisionsView divisionsView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Protected so a subclass can keep the values given to the setters; this class only declares
   * them.
   */
  protected DsApiUser mUser;
  protected DivisionsFragment mFragment;
  protected String mTitle;
  protected DsApiDivisions mDivisions;

  /**
   * Views are bound by argument position, so a view passed in the wrong slot compiles when the
   * types match but lands in the wrong field.
   */
  protected DivisionsFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DsTextView promptText, DivisionsView divisionsView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.promptText = promptText;
    this.divisionsView = divisionsView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Each setter accepts null.
   */
  public abstract void setUser(@Nullable DsApiUser user);

  public abstract void setFragment(@Nullable DivisionsFragment fragment);

  public abstract void setTitle(@Nullable String title);

  public abstract void setDivisions(@Nullable DsApiDivisions divisions);

  @NonNull
  public static DivisionsFragmentBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with a null root the view
    // is inflated without a parent.
    return ViewDataBinding.<DivisionsFragmentBindingBase>inflateInternal(inflater, R.layout.fragment_divisions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
