/*
 * Holds the compose-message screen's views: a shortcut for choosing the community manager, the
 * recipients editor, a count of remaining recipients, a list of searched recipients and the
 * message bar container. recipientItem is a nested binding for an included layout, not a plain
 * view. mViewModel is kept for a subclass, and this class gives it no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.customviews.RichUserEditorView;
import com.garlevio.android.voicestorm.messaging.MessagingViewModel;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for fragment_compose_message: the recipients (typed, the community manager, or
 * found by a search) above the message bar.
 */
public abstract class ComposeMessageBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView communityManagerImage;

  @NonNull
  public final FrameLayout messageBarContainer;

  @NonNull
  public final DsTextView remainingRecipientsCount;

  @NonNull
  public final RichUserEditorView richUserEditor;

  @NonNull
  public final LinearLayout selectCommunityManager;

  /**
   * A nested binding, so the included layout's own views are reached through it, not through this
   * class.
   */
  @NonNull
  public final RecipientItemBinding recipientItem;

  @NonNull
  public final RecyclerView selectSearchedRecipients;

  /**
   * Has no setter here and starts as null.
   */
  protected MessagingViewModel mViewModel;

  /**
   * All fields are final and set once here, in the same order as the parameters.
   */
  protected ComposeMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView communityManagerImage, FrameLayout messageBarContainer,
      DsTextView remainingRecipientsCount, RichUserEditorView richUserEditor,
      LinearLayout selectCommunityManager, RecipientItemBinding recipientItem,
      RecyclerView selectSearchedRecipients) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityManagerImage = communityManagerImage;
    this.messageBarContainer = messageBarContainer;
    this.remainingRecipientsCount = remainingRecipientsCount;
    this.richUserEditor = richUserEditor;
    this.selectCommunityManager = selectCommunityManager;
    this.recipientItem = recipientItem;
    this.selectSearchedRecipients = selectSearchedRecipients;
  }
}
