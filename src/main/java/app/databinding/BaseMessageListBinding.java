/*
 * Stores four views and the conversation fragment variable. The views are final public fields,
 * assigned once in the constructor. The fragment reaches the protected field only through
 * setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.messaging.ConversationMessageListFragment;
import com.garlevio.dscore.ui.components.DsTextView;

/** Views of the conversation list: the list, its loading bar and warning, and the message bar. */
public abstract class BaseMessageListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout messageBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar upperMessageLoadingBar;

  @NonNull
  public final DsTextView warningText;

  /**
   * Unlike the views, this field is neither final nor annotated, and it is null until setFragment
   * is called.
   */
  protected ConversationMessageListFragment fragment;

  protected BaseMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout messageBarContainer, RecyclerView recyclerView, ProgressBar upperMessageLoadingBar,
      DsTextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBarContainer = messageBarContainer;
    this.recyclerView = recyclerView;
    this.upperMessageLoadingBar = upperMessageLoadingBar;
    this.warningText = warningText;
  }

  public abstract void setFragment(@Nullable ConversationMessageListFragment fragment);
}
