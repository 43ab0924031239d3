/*
 * Holds the views of the award badge item layout, namely an image view, two text views and an
 * AwardIconView, together with the award that the layout displays. The concrete subclass supplies
 * setAward. Callers get an instance from the static inflate overloads, which both end in
 * ViewDataBinding.inflateInternal for R.layout.item_award_badge.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AwardIconView;
import com.garlevio.dsapi.v1.type.DsApiUserAward;

public abstract class AwardBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AwardIconView awardIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so that the subclass implementing setAward can store the award here and read it when
   * it applies bindings.
   */
  protected DsApiUserAward mAward;

  protected AwardBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, AwardIconView awardIcon, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.awardIcon = awardIcon;
    this.subtitleText = subtitleText;
  }

  public abstract void setAward(@Nullable DsApiUserAward award);

  @NonNull
  public static AwardBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload, so every inflate call
    // takes the same path into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static AwardBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is accepted as Object and handed on as is. The type argument only fixes the
    // declared return type of the binding that inflateInternal builds for this layout.
    return ViewDataBinding.<AwardBadgeBinding>inflateInternal(inflater, R.layout.item_award_badge, root, attachToRoot, component);
  }
}
