/*
 * Declares the abstract binding for the login_title_helper layout. It exposes one FrameLayout and
 * holds a title either as a String or as a resource id. A concrete subclass implements the
 * abstract setters for both, and inflate builds it through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class LoginTitleHelperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout helperLayout;

  /**
   * The title may be given as text or as a resource id; mTitleResId is a boxed Integer, so it can
   * hold null when no id is set.
   */
  protected String mTitle;

  protected Integer mTitleResId;

  protected LoginTitleHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout helperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperLayout = helperLayout;
  }

  /**
   * Both setters accept null, so either form of the title can be cleared.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setTitleResId(@Nullable Integer titleResId);

  @NonNull
  public static LoginTitleHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginTitleHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on login_title_helper being the layout bound to this class.
    return (LoginTitleHelperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_title_helper, root, attachToRoot, component);
  }
}
