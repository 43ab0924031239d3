/*
 * Exposes the views of a content layout as final fields: frames for the root, content and footer,
 * a constraint root, several text views and an icon. It has no inflate factory and no bindable
 * variables. A subclass supplies the views through the protected constructor, which hands the
 * first three arguments to ViewDataBinding and stores the rest unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DsTextView captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final DsTextView footerText;

  /**
   * Views are passed by position, so swapping two arguments of the same type, such as two
   * DsTextViews, would still compile but put each view in the wrong field.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ConstraintLayout constraintRoot, DsTextView titleText,
      DsTextView subtitleText, FrameLayout contentFrame, DsTextView captionText,
      ImageView iconImage, FrameLayout footerFrame, DsTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.constraintRoot = constraintRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.footerFrame = footerFrame;
    this.footerText = footerText;
  }
}
