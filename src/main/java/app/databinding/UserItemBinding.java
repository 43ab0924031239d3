/*
 * Declares a user list item binding over the item_user layout. It holds name, subtitle and avatar
 * views, plus five variables (avatar URL, attribute map, index, user id and user name) that
 * subclasses store through the abstract setters. Static inflate helpers create it from item_user
 * through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.Map;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final DsTextView subtitleText;

  protected String mAvatarUrl;

  /**
   * Raw Map, so key and value types are not checked.
   */
  protected Map mAttributes;

  /**
   * Starts at 0, like mUserId, until its setter runs.
   */
  protected int mIndex;

  protected long mUserId;

  protected String mUserName;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView nameText, ImageView avatarImage, DsTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  public abstract void setAttributes(@Nullable Map attributes);

  public abstract void setIndex(int index);

  public abstract void setUserId(long userId);

  public abstract void setUserName(@Nullable String userName);

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
  }
}
