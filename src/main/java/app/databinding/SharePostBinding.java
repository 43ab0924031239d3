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
 * Binding for the fragment_share_post layout. It covers the body, link, attachment, category,
 * poll, media, audience, schedule, tag, mention and character-count views, and the submit button.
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
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final DsTextView shareTitle;

  @NonNull
  public final DsTextView shareSubtitle;

  @NonNull
  public final RelativeLayout linkContainer;

  @NonNull
  public final EditText linkInput;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final DsTextView categoriesLabel;

  @NonNull
  public final FrameLayout pollFrame;

  @NonNull
  public final PrimaryButton submitButton;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final LinearLayout mediaOptions;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final LinearLayout audienceContainer;

  @NonNull
  public final LinearLayout audienceSection;

  @NonNull
  public final DsTextView audienceLabel;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final DsTextView scheduleText;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout mentionsLayout;

  @NonNull
  public final DsTextView mentionsText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DsTextView contentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText charInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TwitterCharProgressView twitterProgress;

  @NonNull
  public final RelativeLayout twitterLayout;

  @NonNull
  public final EditText twitterInput;

  @NonNull
  public final ImageButton twitterButton;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final DsTextView footerText;

  /**
   * Null until a subclass assigns it through setFragment.
   */
  protected ShareViewFragment mFragment;

  /**
   * This is a boxed Boolean, so it has three states: true, false and null. Code that reads it must
   * check for null before unboxing.
   */
  protected Boolean mAutoPublish;

  /**
   * Views are assigned by position only. Many arguments share a type, such as the EditText,
   * LinearLayout and DsTextView arguments, so passing them in a different order still compiles but
   * wires the wrong views to the fields.
   */
  protected SharePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout optionsContainer, DsTextView headerText,
      RelativeLayout authorContainer, EditText bodyInput, ImageButton attachButton,
      LinearLayout attachmentsContainer, DsTextView shareTitle, DsTextView shareSubtitle,
      RelativeLayout linkContainer, EditText linkInput, ImageButton linkButton,
      LinearLayout categoriesContainer, DsTextView categoriesLabel, FrameLayout pollFrame,
      PrimaryButton submitButton, LinearLayout replyContainer, FrameLayout mediaFrame,
      LinearLayout mediaContainer, LinearLayout mediaOptions, LinearLayout toolbarContainer,
      LinearLayout audienceContainer, LinearLayout audienceSection, DsTextView audienceLabel,
      LinearLayout scheduleContainer, DsTextView scheduleText, LinearLayout tagContainer,
      LinearLayout tagsLayout, LinearLayout mentionsLayout, DsTextView mentionsText,
      LinearLayout contentLayout, DsTextView contentText, ProgressBar progressBar,
      EditText charInput, View divider, TwitterCharProgressView twitterProgress,
      RelativeLayout twitterLayout, EditText twitterInput, ImageButton twitterButton,
      LinearLayout footerContainer, DsTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.optionsContainer = optionsContainer;
    this.headerText = headerText;
    this.authorContainer = authorContainer;
    this.bodyInput = bodyInput;
    this.attachButton = attachButton;
    this.attachmentsContainer = attachmentsContainer;
    this.shareTitle = shareTitle;
    this.shareSubtitle = shareSubtitle;
    this.linkContainer = linkContainer;
    this.linkInput = linkInput;
    this.linkButton = linkButton;
    this.categoriesContainer = categoriesContainer;
    this.categoriesLabel = categoriesLabel;
    this.pollFrame = pollFrame;
    this.submitButton = submitButton;
    this.replyContainer = replyContainer;
    this.mediaFrame = mediaFrame;
    this.mediaContainer = mediaContainer;
    this.mediaOptions = mediaOptions;
    this.toolbarContainer = toolbarContainer;
    this.audienceContainer = audienceContainer;
    this.audienceSection = audienceSection;
    this.audienceLabel = audienceLabel;
    this.scheduleContainer = scheduleContainer;
    this.scheduleText = scheduleText;
    this.tagContainer = tagContainer;
    this.tagsLayout = tagsLayout;
    this.mentionsLayout = mentionsLayout;
    this.mentionsText = mentionsText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.progressBar = progressBar;
    this.charInput = charInput;
    this.divider = divider;
    this.twitterProgress = twitterProgress;
    this.twitterLayout = twitterLayout;
    this.twitterInput = twitterInput;
    this.twitterButton = twitterButton;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  public abstract void setFragment(@Nullable ShareViewFragment fragment);

  /**
   * Accepts null, which is distinct from false for mAutoPublish.
   */
  public abstract void setAutoPublish(@Nullable Boolean autoPublish);

  @NonNull
  public static SharePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil. This may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SharePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout's binding class extends this type. Following
    // LayoutInflater rules, root may be null only when attachToRoot is false.
    return (SharePostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_post, root, attachToRoot, component);
  }
}
