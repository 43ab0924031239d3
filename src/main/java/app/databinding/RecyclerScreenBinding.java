/*
 * Holds the views of a list screen: a toolbar object, a container, two image buttons, a check box,
 * a footer layout, two text views and a RecyclerView, plus a CategoryPresenter variable. It
 * declares no inflate method. A subclass fills every field through the protected constructor and
 * implements setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sharing.CategoryPresenter;

import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final PostStatisticsBindingBase toolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final DsApiCheckBox checkBox;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so that the subclass implementing setPresenter can keep the presenter here for its
   * binding pass.
   */
  protected CategoryPresenter mPresenter;

  /**
   * Each argument is stored once in a final field, so the references stay fixed for the life of
   * the binding.
   */
  protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostStatisticsBindingBase toolbar, LinearLayout container, ImageButton backButton,
      ImageButton actionButton, DsApiCheckBox checkBox, LinearLayout footerLayout,
      DsTextView titleText, DsTextView subtitleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  /**
   * Nullable, so the subclass must handle a null presenter.
   */
  public abstract void setPresenter(@Nullable CategoryPresenter presenter);
}
