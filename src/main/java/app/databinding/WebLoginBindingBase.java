/*
 * Holds the six views of the web sign-in layout in public final fields, which the subclass
 * constructor sets once. It also inflates that layout through DataBindingUtil, so callers get the
 * binding without naming the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customlayouts.ProgressLayout;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for fragment_web_login, the web view sign-in surface: a bar with close, padlock
 * and address, the page's load progress, and the web view.
 */
public abstract class WebLoginBindingBase extends ViewDataBinding {
  public final DsTextView addressBar;

  public final ImageButton close;

  public final ProgressLayout loginWebProgress;

  public final WebView loginWebView;

  public final ImageView padLock;

  public final ProgressBar progressBarHorizontal;

  protected WebLoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView addressBar, ImageButton close, ProgressLayout loginWebProgress, WebView loginWebView,
      ImageView padLock, ProgressBar progressBarHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBar = addressBar;
    this.close = close;
    this.loginWebProgress = loginWebProgress;
    this.loginWebView = loginWebView;
    this.padLock = padLock;
    this.progressBarHorizontal = progressBarHorizontal;
  }

  /**
   * DataBindingUtil.inflate returns the binding for fragment_web_login, typed to this class by the
   * return. When attachToRoot is false, the caller adds the root view itself.
   */
  public static WebLoginBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_web_login, root, attachToRoot);
  }
}
