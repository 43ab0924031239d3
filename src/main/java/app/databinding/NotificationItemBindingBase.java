/*
 * Gives typed access to the twelve views of a notification list row, plus a static inflate entry
 * point. inflate hands the layout id and the default DataBindingComponent to
 * ViewDataBinding.inflateInternal, which creates the binding class registered for that layout and
 * returns it as this base type. The constructor only stores the views it receives. No variables or
 * bound values live here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AwardIconView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for item_notification, one row of the notification list. It declares no variables.
 */
public abstract class NotificationItemBindingBase extends ViewDataBinding {
  @NonNull
  public final View bottomPadding;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final DsTextView notificationActionText;

  @NonNull
  public final AwardIconView notificationAwardIcon;

  @NonNull
  public final DsTextView notificationCreatedDate;

  @NonNull
  public final FrameLayout notificationIcon;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ImageView notificationPinned;

  @NonNull
  public final DsTextView notificationText;

  @NonNull
  public final DsTextView notificationTitle;

  @NonNull
  public final View notificationUnreadIndicator;

  @NonNull
  public final View topPadding;

  /**
   * Three parameters are plain View and four are DsTextView, so a call with these in the wrong
   * order still compiles. Callers must keep this exact order.
   */
  protected NotificationItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomPadding, ConstraintLayout notificationContainer, DsTextView notificationActionText,
      AwardIconView notificationAwardIcon, DsTextView notificationCreatedDate,
      FrameLayout notificationIcon, ImageView notificationImage, ImageView notificationPinned,
      DsTextView notificationText, DsTextView notificationTitle, View notificationUnreadIndicator,
      View topPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPadding = bottomPadding;
    this.notificationContainer = notificationContainer;
    this.notificationActionText = notificationActionText;
    this.notificationAwardIcon = notificationAwardIcon;
    this.notificationCreatedDate = notificationCreatedDate;
    this.notificationIcon = notificationIcon;
    this.notificationImage = notificationImage;
    this.notificationPinned = notificationPinned;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.notificationUnreadIndicator = notificationUnreadIndicator;
    this.topPadding = topPadding;
  }

  @NonNull
  public static NotificationItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row comes back
    // unattached. With true, it is added to root at once.
    return ViewDataBinding.<NotificationItemBindingBase>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
