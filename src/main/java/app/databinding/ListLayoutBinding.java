/*
 * Declares the abstract binding for a list screen: a RecyclerView, a progress bar, a content
 * frame, an error text and a content layout, plus an optional nested DiscussionItemBinding. It has
 * no inflate helpers, so instances come only from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This is the only Nullable view reference: the nested binding may be absent, so callers must
   * check it before use.
   */
  @Nullable
  public final DiscussionItemBinding parentBinding;

  @NonNull
  public final DsTextView upperFeedErrorMessage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Each argument is stored in its same-named field; only parentBinding may be null.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ProgressBar progressBar, FrameLayout contentFrame,
      @Nullable DiscussionItemBinding parentBinding, DsTextView upperFeedErrorMessage,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.contentFrame = contentFrame;
    this.parentBinding = parentBinding;
    this.upperFeedErrorMessage = upperFeedErrorMessage;
    this.contentLayout = contentLayout;
  }
}
