/*
 * Declares the binding for a target search result row. It exposes a check box, a title and a
 * subtitle, plus query, target info and search target state that a subclass stores through the
 * abstract setters. Instances come from the inflate methods using
 * R.layout.item_submit_search_target.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview;

import app.submit.TargetViewModel;

public abstract class SearchTargetItemBinding extends ViewDataBinding {
  @NonNull
  public final DsApiCheckBox targetCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The three protected fields may be null, since each abstract setter accepts null.
   */
  protected String query;

  protected DsApiTargetInfoOverview targetInfo;

  protected TargetViewModel searchTarget;

  protected SearchTargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsApiCheckBox targetCheckBox, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetCheckBox = targetCheckBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setQuery(@Nullable String query);

  public abstract void setTargetInfo(@Nullable DsApiTargetInfoOverview targetInfo);

  public abstract void setSearchTarget(@Nullable TargetViewModel searchTarget);

  @NonNull
  public static SearchTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout under root, attaching it only when attachToRoot is true, and returns
    // the binding the library pairs with that layout.
    return ViewDataBinding.<SearchTargetItemBinding>inflateInternal(inflater, R.layout.item_submit_search_target, root, attachToRoot, component);
  }
}
