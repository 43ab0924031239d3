/*
 * Abstract binding for the post-sharing screen. It keeps final references to 41 views and declares
 * two variables, a ShareViewFragment and a Boolean auto-publish value, whose setters a concrete
 * subclass implements. Both variables stay null until their setters run. Callers get an instance
 * through inflate, which inflates fragment_share_post and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;
import com.garlevio.android.voicestorm.sharepost.ShareViewFragment;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

/**
 * Binding for the fragment_share_post layout: the channel list, the Twitter, Facebook and other
 * channels' labels, icons and text inputs, the reaction input, the share button and the other
 * sharing options.
 */
public abstract class SharePostBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final DsTextView headerText;

  @NonNull
  public final RelativeLayout authorContainer;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final DsTextView shareTitle;

  @NonNull
  public final DsTextView noChannelText;

  @NonNull
  public final RelativeLayout linkContainer;

  @NonNull
  public final EditText linkInput;

  @NonNull
  public final ImageButton otherIconButton;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final DsTextView categoriesLabel;

  @NonNull
  public final FrameLayout reactionContainer;

  @NonNull
  public final PrimaryButton submitButton;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout copyLinkLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout facebookNativeLayout;

  @NonNull
  public final LinearLayout otherSharingLayout;

  @NonNull
  public final DsTextView audienceLabel;

  @NonNull
  public final LinearLayout linkedInLayout;

  @NonNull
  public final DsTextView scheduleText;

  @NonNull
  public final LinearLayout tagsView;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout mentionsLayout;

  @NonNull
  public final DsTextView mentionsText;

  @NonNull
  public final LinearLayout xingLayout;

  @NonNull
  public final DsTextView contentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText charInput;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TwitterCharProgressView twitterProgress;

  @NonNull
  public final RelativeLayout twitterInputContainer;

  @NonNull
  public final EditText twitterInput;

  @NonNull
  public final ImageButton twitterButton;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final DsTextView footerText;

  /**
   * Null until setFragment runs; it is protected so the subclass's setter and binding code can use
   * it.
   */
  protected ShareViewFragment mFragment;

  /**
   * A boxed Boolean, so besides true and false it can be null, which is its value until
   * setAutoPublish is called. Unboxing it while it is null throws a NullPointerException.
   */
  protected Boolean mAutoPublish;

  /**
   * The 41 view arguments are assigned in the same order the fields are declared. A subclass
   * passes them by position, so reordering one list without the other silently swaps views of the
   * same type.
   */
  protected SharePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout optionsContainer, DsTextView headerText,
      RelativeLayout authorContainer, EditText bodyInput, ImageButton attachButton,
      LinearLayout facebookLayout, DsTextView shareTitle, DsTextView noChannelText,
      RelativeLayout linkContainer, EditText linkInput, ImageButton otherIconButton,
      LinearLayout footerContainer, DsTextView categoriesLabel, FrameLayout reactionContainer,
      PrimaryButton submitButton, LinearLayout replyContainer, FrameLayout shareContainer,
      LinearLayout tagsLayout, LinearLayout copyLinkLayout, LinearLayout emailLayout,
      LinearLayout facebookNativeLayout, LinearLayout otherSharingLayout, DsTextView audienceLabel,
      LinearLayout linkedInLayout, DsTextView scheduleText, LinearLayout tagsView,
      LinearLayout moreLayout, LinearLayout mentionsLayout, DsTextView mentionsText,
      LinearLayout xingLayout, DsTextView contentText, ProgressBar progressBar,
      EditText charInput, View divider, TwitterCharProgressView twitterProgress,
      RelativeLayout twitterInputContainer, EditText twitterInput, ImageButton twitterButton,
      LinearLayout twitterLayout, DsTextView footerText) {
    // The subclass supplies _localFieldCount, which sizes the table of observables the base class
    // can watch for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.optionsContainer = optionsContainer;
    this.headerText = headerText;
    this.authorContainer = authorContainer;
    this.bodyInput = bodyInput;
    this.attachButton = attachButton;
    this.facebookLayout = facebookLayout;
    this.shareTitle = shareTitle;
    this.noChannelText = noChannelText;
    this.linkContainer = linkContainer;
    this.linkInput = linkInput;
    this.otherIconButton = otherIconButton;
    this.footerContainer = footerContainer;
    this.categoriesLabel = categoriesLabel;
    this.reactionContainer = reactionContainer;
    this.submitButton = submitButton;
    this.replyContainer = replyContainer;
    this.shareContainer = shareContainer;
    this.tagsLayout = tagsLayout;
    this.copyLinkLayout = copyLinkLayout;
    this.emailLayout = emailLayout;
    this.facebookNativeLayout = facebookNativeLayout;
    this.otherSharingLayout = otherSharingLayout;
    this.audienceLabel = audienceLabel;
    this.linkedInLayout = linkedInLayout;
    this.scheduleText = scheduleText;
    this.tagsView = tagsView;
    this.moreLayout = moreLayout;
    this.mentionsLayout = mentionsLayout;
    this.mentionsText = mentionsText;
    this.xingLayout = xingLayout;
    this.contentText = contentText;
    this.progressBar = progressBar;
    this.charInput = charInput;
    this.divider = divider;
    this.twitterProgress = twitterProgress;
    this.twitterInputContainer = twitterInputContainer;
    this.twitterInput = twitterInput;
    this.twitterButton = twitterButton;
    this.twitterLayout = twitterLayout;
    this.footerText = footerText;
  }

  /**
   * Declared here so callers that hold only this type can pass the fragment; the concrete subclass
   * supplies the body, and null is accepted.
   */
  public abstract void setFragment(@Nullable ShareViewFragment fragment);

  /**
   * Takes a nullable Boolean to match mAutoPublish, so null is a valid argument that differs from
   * false.
   */
  public abstract void setAutoPublish(@Nullable Boolean autoPublish);

  @NonNull
  public static SharePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the component registered with DataBindingUtil.setDefaultComponent, so binding
    // adapters from that component apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SharePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_share_post and returns its binding; the cast holds only
    // when that layout's binding class extends this one. When root is given and attachToRoot is
    // false, root only supplies layout parameters, as with LayoutInflater.
    return (SharePostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_post, root, attachToRoot, component);
  }
}
