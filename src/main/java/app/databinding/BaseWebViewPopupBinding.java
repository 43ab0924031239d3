/*
 * Holds three views, a close image, a web view and a frame layout; with no variables there is no
 * setter, only fields the caller wires up.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for web_view_popup: a web page with a close button. It declares no variables.
 */
public abstract class BaseWebViewPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout popupContainer;

  /**
   * Only stores the three views it is given.
   */
  protected BaseWebViewPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, WebView webView, FrameLayout popupContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.webView = webView;
    this.popupContainer = popupContainer;
  }
}
