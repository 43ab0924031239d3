/*
 * Abstract binding that exposes a title, a subtitle and a divisions picker from
 * fragment_broadcast_select_divisions. It also holds a fragment variable that subclasses apply
 * through setFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.BroadcastSelectDivisionFragment;
import com.garlevio.android.voicestorm.customviews.DivisionsView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class BroadcastSelectDivisionsBinding extends ViewDataBinding {
  public final DsTextView titleText;

  public final DivisionsView divisionsView;

  public final DsTextView subtitleText;

  /**
   * Holds the fragment for subclasses. This class never reads it.
   */
  protected BroadcastSelectDivisionFragment mFragment;

  protected BroadcastSelectDivisionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DsTextView titleText, DivisionsView divisionsView,
      DsTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divisionsView = divisionsView;
    this.subtitleText = subtitleText;
  }

  public abstract void setFragment(BroadcastSelectDivisionFragment fragment);

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  public static BroadcastSelectDivisionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. The base class's
   * inflateInternal creates the binding for this layout.
   */
  public static BroadcastSelectDivisionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BroadcastSelectDivisionsBinding>inflateInternal(inflater, R.layout.fragment_broadcast_select_divisions, root, attachToRoot, component);
  }
}
