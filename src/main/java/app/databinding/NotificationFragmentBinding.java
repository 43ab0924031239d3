/*
 * Holds the notification screen's list, empty-state text and two progress bars, and exposes the
 * adapter the layout binds against as its listener. The concrete subclass, which inflateInternal
 * creates, implements setListener; getListener returns mListener, which is null until a subclass
 * sets it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.notification.NotificationFragment;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView emptyText;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected NotificationFragment.NotificationAdapter mListener;

  /**
   * Views arrive by position and both progress bars share a type, so swapping the first two
   * arguments would still compile and put each bar in the other's field.
   */
  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadMoreProgressBar, ProgressBar progressBar, RecyclerView recyclerView,
      DsTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // view itself.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  public abstract void setListener(@Nullable NotificationFragment.NotificationAdapter listener);

  @Nullable
  public NotificationFragment.NotificationAdapter getListener() {
    return mListener;
  }
}
