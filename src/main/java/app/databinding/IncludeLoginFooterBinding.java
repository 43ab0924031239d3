/*
 * Exposes the icon and footer text of an included login footer and attaches to an already inflated
 * view through bind rather than inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class IncludeLoginFooterBinding extends ViewDataBinding {
  public final ImageView icon;

  public final DsTextView footerText;

  protected IncludeLoginFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, DsTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.footerText = footerText;
  }

  /**
   * Uses the default binding component. The two-argument form lets a caller supply its own.
   */
  public static IncludeLoginFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from include_login_footer.
   */
  public static IncludeLoginFooterBinding bind(View view, Object component) {
    return (IncludeLoginFooterBinding)bind(component, view, R.layout.include_login_footer);
  }
}
