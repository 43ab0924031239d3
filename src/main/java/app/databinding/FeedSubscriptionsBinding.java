/*
 * Holds the views of the feed subscriptions screen: an action button, a title and subtitle, and a
 * categories layout with its RecyclerView. It also declares two protected binding inputs, expanded
 * and category, for the concrete subclass to read. Instances come from the inflate overloads,
 * which inflate the subscriptions layout through the data binding library.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FeedSubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final DsButton actionButton;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final RecyclerView categoriesList;

  /**
   * Protected inputs for binding expressions; this class only declares them.
   */
  protected boolean expanded;

  protected DsApiCategory category;

  protected FeedSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsButton actionButton, DsTextView titleText, DsTextView subtitleText,
      LinearLayout categoriesLayout, RecyclerView categoriesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.categoriesLayout = categoriesLayout;
    this.categoriesList = categoriesList;
  }

  /**
   * Abstract, so the concrete binding decides which views react to the flag.
   */
  public abstract void setExpanded(boolean expanded);

  @NonNull
  public static FeedSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_manage_feed_subscriptions and returns the binding that the
    // library maps to that layout.
    return ViewDataBinding.<FeedSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_manage_feed_subscriptions, root, attachToRoot, component);
  }
}
