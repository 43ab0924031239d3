/*
 * Gives typed access to the title and subtitle text views of the language setting fragment's
 * layout and the linear layouts that contain each. Both inflate overloads end in
 * ViewDataBinding.inflateInternal for that layout. The shorter one supplies the default binding
 * component, so callers without a custom component need not pass one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class LanguageSettingBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final LinearLayout subtitleContainer;

  protected LanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView titleText, LinearLayout titleContainer, DsTextView subtitleText,
      LinearLayout subtitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleContainer = titleContainer;
    this.subtitleText = subtitleText;
    this.subtitleContainer = subtitleContainer;
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<LanguageSettingBinding>inflateInternal(inflater, R.layout.fragment_language_setting, root, attachToRoot, component);
  }
}
