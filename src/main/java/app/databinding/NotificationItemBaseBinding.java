/*
 * Holds one final reference per view of a detailed notification row, so callers reach each view
 * without looking it up. The views arrive through the constructor, filled by a subclass from the
 * slots mapBindings produced. The base keeps no state of its own and does no binding work. Its
 * subclass in this package passes 0 observed fields and only applies a theme background to
 * attachedDocument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for item_notification_detail: a notification with its sender, context, attached
 * document and snippet. It declares no variables.
 */
public abstract class NotificationItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView attachedDocumentText;

  @NonNull
  public final LinearLayout attachedDocument;

  @NonNull
  public final DsTextView notificationActionText;

  @NonNull
  public final DsTextView notificationContextText;

  @NonNull
  public final DsTextView notificationContextTitle;

  @NonNull
  public final DsTextView notificationCreatedDate;

  @NonNull
  public final ImageView notificationCreatorImage;

  @NonNull
  public final DsTextView notificationCreatorName;

  @NonNull
  public final DsTextView notificationCreatorText;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final ImageView notificationPriorityIcon;

  @NonNull
  public final ImageView notificationSnippetImage;

  @NonNull
  public final DsTextView notificationSnippetText;

  @NonNull
  public final LinearLayout notificationSnippetView;

  @NonNull
  public final RelativeLayout notificationTopSection;

  @NonNull
  public final DsTextView notificationType;

  @NonNull
  public final ImageView notificationUnreadIndicator;

  /**
   * Parameter order is fixed and differs from slot order. Ten parameters are DsTextView and four
   * are ImageView, so passing two in the wrong place still compiles but wires the wrong view to a
   * field.
   */
  protected NotificationItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView attachedDocumentText, LinearLayout attachedDocument,
      DsTextView notificationActionText, DsTextView notificationContextText,
      DsTextView notificationContextTitle, DsTextView notificationCreatedDate,
      ImageView notificationCreatorImage, DsTextView notificationCreatorName,
      DsTextView notificationCreatorText, View notificationDivider,
      ImageView notificationPriorityIcon, ImageView notificationSnippetImage,
      DsTextView notificationSnippetText, LinearLayout notificationSnippetView,
      RelativeLayout notificationTopSection, DsTextView notificationType,
      ImageView notificationUnreadIndicator) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedDocumentText = attachedDocumentText;
    this.attachedDocument = attachedDocument;
    this.notificationActionText = notificationActionText;
    this.notificationContextText = notificationContextText;
    this.notificationContextTitle = notificationContextTitle;
    this.notificationCreatedDate = notificationCreatedDate;
    this.notificationCreatorImage = notificationCreatorImage;
    this.notificationCreatorName = notificationCreatorName;
    this.notificationCreatorText = notificationCreatorText;
    this.notificationDivider = notificationDivider;
    this.notificationPriorityIcon = notificationPriorityIcon;
    this.notificationSnippetImage = notificationSnippetImage;
    this.notificationSnippetText = notificationSnippetText;
    this.notificationSnippetView = notificationSnippetView;
    this.notificationTopSection = notificationTopSection;
    this.notificationType = notificationType;
    this.notificationUnreadIndicator = notificationUnreadIndicator;
  }
}
