/*
 * Holds the image and title views of the search-post item layout and inflates that layout through
 * the AndroidX data binding machinery, which builds the concrete subclass and hands both views to
 * the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class BroadcastSearchPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final DsTextView title;

  /**
   * Views arrive by position, title before image, so a subclass must pass them in that order.
   */
  protected BroadcastSearchPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView title, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
  }

  @NonNull
  public static BroadcastSearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BroadcastSearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BroadcastSearchPostBinding>inflateInternal(inflater, R.layout.item_broadcast_search_post, root, attachToRoot, component);
  }
}
