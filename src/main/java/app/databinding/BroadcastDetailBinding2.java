/*
 * Holds typed references to the children of a broadcast detail layout whose root is a
 * BroadcastDetailView, so callers reach each view without repeated lookups. The static bind method
 * finds each required child by resource id in a fixed order. It binds the nested attachment layout
 * through BroadcastAttachmentBinding and hands everything to the private constructor. The first
 * lookup that returns null stops the chain and raises an exception naming that id. getRoot returns
 * the view that was given to bind, so the binding and the hierarchy share one root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.BroadcastDetailView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

public final class BroadcastDetailBinding2 implements ViewBinding {
  public final DsTextView completeText;

  public final DsTextView completeTextAlt;

  /**
   * Nested binding for the attachment child, built by BroadcastAttachmentBinding.bind from the
   * view found at broadcast_attachment_view_root, not the raw view itself.
   */
  public final BroadcastAttachmentBinding attachmentView;

  public final DsTextView bodyText;

  public final DsButton ctaButton;

  public final ImageView priorityIcon;

  public final RelativeLayout senderLayout;

  public final ImageView senderImage;

  public final DsTextView senderName;

  public final DsTextView sentDate;

  public final DsTextView titleView;

  public final DocumentsView documentsView;

  /**
   * Returned by getRoot; it is the view that was passed to bind, cast to BroadcastDetailView.
   */
  @NonNull
  private final BroadcastDetailView rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root and passes it in both
   * positions.
   */
  public final BroadcastDetailView detailView;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a view.
   */
  private BroadcastDetailBinding2(@NonNull BroadcastDetailView rootView, DsTextView completeText,
      DsTextView completeTextAlt, BroadcastAttachmentBinding attachmentView, DsTextView bodyText,
      DsButton ctaButton, BroadcastDetailView detailView, ImageView priorityIcon,
      RelativeLayout senderLayout, ImageView senderImage, DsTextView senderName, DsTextView sentDate,
      DsTextView titleView, DocumentsView documentsView) {
    this.rootView = rootView;
    this.completeText = completeText;
    this.completeTextAlt = completeTextAlt;
    this.attachmentView = attachmentView;
    this.bodyText = bodyText;
    this.ctaButton = ctaButton;
    this.detailView = detailView;
    this.priorityIcon = priorityIcon;
    this.senderLayout = senderLayout;
    this.senderImage = senderImage;
    this.senderName = senderName;
    this.sentDate = sentDate;
    this.titleView = titleView;
    this.documentsView = documentsView;
  }

  @Override
  @NonNull
  public BroadcastDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastDetailBinding2 bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error path needs for its message.
    int id;
    // Any break leaves this block and falls through to the error lines after it; only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.broadcast_action_complete_text;
      DsTextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.broadcast_action_complete_text_alt;
      DsTextView completeTextAlt = ViewBindings.findChildViewById(rootView, id);
      if (completeTextAlt == null) {
        break missingId;
      }

      id = R.id.broadcast_attachment_view_root;
      View attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups,
      // so a later missing view discards it along with the rest.
      BroadcastAttachmentBinding bindingattachmentView = BroadcastAttachmentBinding.bind(attachmentView);

      id = R.id.broadcast_body;
      DsTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.broadcast_cta;
      DsButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is the detail view, so this cast throws ClassCastException
      // if the inflated root has another type.
      BroadcastDetailView detailView = (BroadcastDetailView) rootView;

      id = R.id.broadcast_priority_icon;
      ImageView priorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (priorityIcon == null) {
        break missingId;
      }

      id = R.id.broadcast_sender;
      RelativeLayout senderLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_sender_image;
      ImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.broadcast_sender_name;
      DsTextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.broadcast_sent_date;
      DsTextView sentDate = ViewBindings.findChildViewById(rootView, id);
      if (sentDate == null) {
        break missingId;
      }

      id = R.id.broadcast_title;
      DsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.documents_view;
      DocumentsView documentsView = ViewBindings.findChildViewById(rootView, id);
      if (documentsView == null) {
        break missingId;
      }

      return new BroadcastDetailBinding2((BroadcastDetailView) rootView, completeText,
          completeTextAlt, bindingattachmentView, bodyText, ctaButton, detailView, priorityIcon,
          senderLayout, senderImage, senderName, sentDate, titleView, documentsView);
    }
    // Example: if broadcast_sender_name is absent, id still holds that value, and the message ends
    // with its full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
