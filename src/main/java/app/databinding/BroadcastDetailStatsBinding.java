/*
 * Holds the single stats text view of the item_broadcast_detail_stats layout and offers inflate
 * helpers that build the binding from that layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class BroadcastDetailStatsBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView statsText;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding and keeps the text view
   * passed in by the caller.
   */
  protected BroadcastDetailStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DsTextView statsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsText = statsText;
  }

  @NonNull
  public static BroadcastDetailStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered as DataBindingUtil's default, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BroadcastDetailStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_broadcast_detail_stats, root, attachToRoot, component);
  }
}
