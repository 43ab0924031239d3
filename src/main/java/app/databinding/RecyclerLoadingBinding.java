/*
 * Abstract holder for a RecyclerView with a top and a bottom progress bar, an empty-state text and
 * a placeholder view, all kept for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class RecyclerLoadingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final DsTextView emptyText;

  @NonNull
  public final View placeholder;

  /**
   * The views are taken by position, so a subclass must pass them in the same order as the fields.
   */
  protected RecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @Nullable RecyclerView list, @Nullable ProgressBar progressTop,
      @Nullable ProgressBar progressBottom, @Nullable DsTextView emptyText, View placeholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progressTop = progressTop;
    this.progressBottom = progressBottom;
    this.emptyText = emptyText;
    this.placeholder = placeholder;
  }
}
