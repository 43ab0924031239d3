/*
 * Holds the title text, subtitle text and organization ListView of the
 * fragment_broadcast_select_organization layout. It creates the binding by inflating that layout
 * through ViewDataBinding.inflateInternal, with or without an explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class SelectOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView organizationTitle;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final ListView organizationList;

  /**
   * Stores the views found by the caller; ViewDataBinding receives the component, root and
   * observed-field count.
   */
  protected SelectOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView organizationTitle, DsTextView subtitleText, ListView organizationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.organizationTitle = organizationTitle;
    this.subtitleText = subtitleText;
    this.organizationList = organizationList;
  }

  @NonNull
  public static SelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_broadcast_select_organization, root, attachToRoot, component);
  }
}
