/*
 * Abstract binding for a top-post list item. It holds the thumbnail, title, author and date views
 * plus the root layout, and subclasses implement setPost to fill them from a post.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemTopPostBinding extends ViewDataBinding {
  public final PostImageThumbnail thumbnail;

  public final DsTextView titleText;

  public final DsTextView authorText;

  public final DsTextView dateText;

  public final ConstraintLayout root;

  protected DsApiPost mPost;

  protected ItemTopPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostImageThumbnail thumbnail, DsTextView titleText, DsTextView authorText,
      DsTextView dateText, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.root = root;
  }

  public abstract void setPost(DsApiPost post);

  /**
   * Uses the default binding component.
   */
  public static ItemTopPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to its
   * container itself.
   */
  public static ItemTopPostBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemTopPostBinding>inflateInternal(inflater, R.layout.item_top_post, null, false, component);
  }
}
