/*
 * Declares the binding for the quick link view layout. It exposes the title text, the links
 * container and the QuickLinkView as non-null fields that the constructor sets once. Instances are
 * created through the inflate methods, which pass the layout id to the data binding library.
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

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.QuickLinkView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class QuickLinkBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final QuickLinkView quickLink;

  protected QuickLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView titleText, LinearLayout linksContainer, QuickLinkView quickLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.linksContainer = linksContainer;
    this.quickLink = quickLink;
  }

  @NonNull
  public static QuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_quick_link under root, attaching it when attachToRoot
    // is true, and returns the binding the library pairs with that layout.
    return ViewDataBinding.<QuickLinkBinding>inflateInternal(inflater, R.layout.view_quick_link, root, attachToRoot, component);
  }
}
