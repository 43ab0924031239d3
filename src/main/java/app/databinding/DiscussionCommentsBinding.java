/*
 * Holds typed references to the discussion comments layout's list, message text and two progress
 * bars. A concrete subclass supplies the views, and the static inflate methods build the layout
 * through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>controller_view_discussion_comments.xml</code>
 */
public abstract class DiscussionCommentsBinding extends ViewDataBinding {
  public final RecyclerView commentList;

  public final DsTextView messageText;

  public final ProgressBar progressBar;

  public final ProgressBar loadingBar;

  /**
   * Stores each view once in a public final field, so callers reach the views directly instead of
   * looking them up by id.
   */
  protected DiscussionCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentList, DsTextView messageText, ProgressBar progressBar,
      ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
  }

  /**
   * Passes the default component from DataBindingUtil, which is null unless one has been set.
   */
  public static DiscussionCommentsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DiscussionCommentsBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<DiscussionCommentsBinding>inflateInternal(inflater, R.layout.controller_view_discussion_comments, root, attachToRoot, component);
  }
}
