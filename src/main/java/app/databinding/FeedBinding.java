/*
 * Gives typed access to the feed screen layout: the list, the content and footer frames, and a
 * loading bar. A concrete subclass stores them once through the constructor, and callers get an
 * instance from the static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * The Binding for <code>fragment_feed.xml</code>
 */
public abstract class FeedBinding extends ViewDataBinding {
  public final RecyclerView feedList;

  public final FrameLayout contentFrame;

  public final ProgressBar loadingBar;

  public final FrameLayout footerFrame;

  protected FeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView feedList, FrameLayout contentFrame, ProgressBar loadingBar,
      FrameLayout footerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.contentFrame = contentFrame;
    this.loadingBar = loadingBar;
    this.footerFrame = footerFrame;
  }

  /**
   * Behaves the same as inflateWithComponent called with the default binding component.
   */
  public static FeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeedBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_feed, attaches it to root only when attachToRoot is true, and returns the
    // binding cast to FeedBinding.
    return ViewDataBinding.<FeedBinding>inflateInternal(inflater, R.layout.fragment_feed, root, attachToRoot, component);
  }
}
