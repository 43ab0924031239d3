/*
 * Holds a typed reference to the single text view of the community-links list item layout and
 * offers inflate factories for it. The one-argument inflate passes the default binding component
 * to the two-argument form, which inflates the layout with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class CommunityLinksItemBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView linkText;

  protected CommunityLinksItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkText = linkText;
  }

  @NonNull
  public static CommunityLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<CommunityLinksItemBinding>inflateInternal(inflater, R.layout.item_profile_community_nav_drawer_community_links, null, false, component);
  }
}
