/*
 * Exposes the manager broadcast layout's views as final fields and declares two bound variables, a
 * selected id and a fragment. Their setters are abstract. Callers inflate through the static
 * methods, then pass the variables in through those setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>fragment_manager_broadcast.xml</code>
 */
public abstract class ManagerBroadcastBinding extends ViewDataBinding {
  public final LinkButton linkButton;

  public final LinearLayout container;

  public final DsTextView titleText;

  public final ProgressBar loadingBar;

  public final RecyclerView list;

  public final View divider;

  /**
   * Holds the value given for the selected id. It is a boxed Integer, so it can be null.
   */
  protected Integer selectedId;
  /**
   * Holds the fragment given to the binding and stays null until one is set.
   */
  protected ManagerBroadcastFragment fragment;
  protected ManagerBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinkButton linkButton, LinearLayout container, DsTextView titleText, ProgressBar loadingBar,
      RecyclerView list, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkButton = linkButton;
    this.container = container;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.list = list;
    this.divider = divider;
  }
  /**
   * Abstract here, so the concrete binding decides how the value is stored and applied to the
   * views.
   */
  public abstract void setSelectedId(Integer selectedId);


  public abstract void setFragment(ManagerBroadcastFragment fragment);

  public static ManagerBroadcastBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Behaves the same as inflateWithComponent called with the default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ManagerBroadcastBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_manager_broadcast, attaches it to root only when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<ManagerBroadcastBinding>inflateInternal(inflater, R.layout.fragment_manager_broadcast, root, attachToRoot, component);
  }
}
