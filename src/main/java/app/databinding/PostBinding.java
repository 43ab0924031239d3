/*
 * Declares a post layout binding that exposes a nested author binding, a title text and a
 * statistics footer binding, with the presenter for the post supplied through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sharing.CategoryPresenter;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class PostBinding extends ViewDataBinding {
  @NonNull
  public final PostAuthorBinding authorBinding;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final PostStatisticsBindingBase footerBinding;

  /**
   * Null until a subclass's setViewModel stores a presenter in it.
   */
  protected CategoryPresenter mViewModel;

  protected PostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostAuthorBinding authorBinding, DsTextView titleText,
      PostStatisticsBindingBase footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorBinding = authorBinding;
    this.titleText = titleText;
    this.footerBinding = footerBinding;
  }

  public abstract void setViewModel(@Nullable CategoryPresenter viewModel);
}
