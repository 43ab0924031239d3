/*
 * Declares the typed view fields of the post submission preview screen and the view model it binds
 * to. The layout is inflated through the AndroidX data binding machinery, which creates the
 * concrete subclass and passes every view to the protected constructor; that subclass also
 * implements setViewModel. Callers read the views straight from the final fields, which never
 * change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.SubmitPostViewModel;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class SubmitPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final DocumentsView documentsView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final DsTextView firstText;

  @NonNull
  public final DsTextView secondText;

  @NonNull
  public final CreatorView creatorView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final LinkButton linkButton;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final DsTextView thirdText;

  @NonNull
  public final DsTextView fourthText;

  @NonNull
  public final DsTextView fifthText;

  @NonNull
  public final DsTextView sixthText;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final DsApiCheckBox firstCheckBox;

  @NonNull
  public final DsTextView seventhText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final DsTextView eighthText;

  @NonNull
  public final View childView;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final PostView postView;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final DsApiCheckBox secondCheckBox;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final DsTextView ninthText;

  /**
   * Nothing in this class assigns it, so it stays null unless a subclass stores a model.
   */
  protected SubmitPostViewModel mViewModel;

  /**
   * The views come in a fixed positional order that the subclass's call must match; many arguments
   * share a type, such as the two ImageButtons, the two DsApiCheckBoxes and the many DsTextViews,
   * so a misordered call still compiles and puts views in the wrong fields.
   */
  protected SubmitPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, DocumentsView documentsView, LinearLayout firstLayout,
      ImageButton imageButton, DsTextView firstText, DsTextView secondText,
      CreatorView creatorView, LinearLayout secondLayout, LinearLayout thirdLayout,
      LinearLayout fourthLayout, RelativeLayout mediaContainer, MediaView mediaView,
      LinkButton linkButton, LinearLayout fifthLayout, DsTextView thirdText,
      DsTextView fourthText, DsTextView fifthText, DsTextView sixthText,
      LinearLayout sixthLayout, DsApiCheckBox firstCheckBox, DsTextView seventhText,
      TextView firstLabel, ConstraintLayout firstConstraintLayout, TextView secondLabel,
      DsTextView eighthText, View childView, LinearLayout seventhLayout, PostView postView,
      TextView thirdLabel, TextView fourthLabel, DsApiCheckBox secondCheckBox,
      ConstraintLayout secondConstraintLayout, DsTextView ninthText) {
    // The base class receives the root and the count of observed local fields before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.documentsView = documentsView;
    this.firstLayout = firstLayout;
    this.imageButton = imageButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.creatorView = creatorView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.mediaContainer = mediaContainer;
    this.mediaView = mediaView;
    this.linkButton = linkButton;
    this.fifthLayout = fifthLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.sixthLayout = sixthLayout;
    this.firstCheckBox = firstCheckBox;
    this.seventhText = seventhText;
    this.firstLabel = firstLabel;
    this.firstConstraintLayout = firstConstraintLayout;
    this.secondLabel = secondLabel;
    this.eighthText = eighthText;
    // childView is typed as a plain View, so callers needing a specific type must cast it.
    this.childView = childView;
    this.seventhLayout = seventhLayout;
    this.postView = postView;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.secondCheckBox = secondCheckBox;
    this.secondConstraintLayout = secondConstraintLayout;
    this.ninthText = ninthText;
  }

  /**
   * Callers set the model here; the subclass decides how it is stored and applied.
   */
  public abstract void setViewModel(@Nullable SubmitPostViewModel viewModel);

  @NonNull
  public static SubmitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubmitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params, and either way the returned binding holds the whole inflated tree.
    return ViewDataBinding.<SubmitPreviewBinding>inflateInternal(inflater, R.layout.fragment_submit_preview, root, attachToRoot, component);
  }
}
