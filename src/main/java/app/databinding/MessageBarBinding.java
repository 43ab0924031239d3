/*
 * Abstract binding for a message input bar. It keeps the container, attach and send icons, text
 * input, character counter and send button. It also holds a MessageBarFragment variable, which a
 * concrete subclass stores through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.messaging.MessageBarFragment;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class MessageBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final DsTextView counter;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final Button sendButton;

  /**
   * Stays null until setFragment is called; it is protected so the implementing subclass can store
   * and read it.
   */
  protected MessageBarFragment mFragment;

  protected MessageBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView attachIcon, AppCompatEditText messageInput,
      DsTextView counter, ImageView sendIcon, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.attachIcon = attachIcon;
    this.messageInput = messageInput;
    this.counter = counter;
    this.sendIcon = sendIcon;
    this.sendButton = sendButton;
  }

  public abstract void setFragment(@Nullable MessageBarFragment fragment);
}
