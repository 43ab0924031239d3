/*
 * Declares the view fields and two bound variables for a survey option row, and leaves the setters
 * for surveyQuestionType and option to a subclass. inflate builds the row from item_survey_option
 * through the default binding component. Callers reach the check box, radio button, edit field,
 * ranking spinner and the other views through the public final fields, which the constructor
 * assigns once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_survey_option.xml</code>: one option of a survey question, with the
 * control its question type asks for.
 */
public abstract class SurveyOptionBinding extends ViewDataBinding {
  public final CheckBox optionCheckBox;

  public final LinearLayout optionContainer;

  public final ImageView rankingImage;

  public final EditText optionEdit;

  public final LinearLayout optionEditContainer;

  public final ImageView optionImage;

  public final FrameLayout optionPrefix;

  public final RadioButton optionRadioButton;

  public final Spinner rankingSpinner;

  public final DsTextView optionText;

  /**
   * Held for subclasses, which store the values passed to the two abstract setters here.
   */
  protected DsApiEnums.SurveyQuestionTypeEnum surveyQuestionType;
  protected DsApiOption option;

  protected SurveyOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox optionCheckBox, LinearLayout optionContainer, ImageView rankingImage, EditText optionEdit,
      LinearLayout optionEditContainer, ImageView optionImage, FrameLayout optionPrefix,
      RadioButton optionRadioButton, Spinner rankingSpinner, DsTextView optionText) {
    // localFieldCount is the number of observable fields the subclass can register, and it is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCheckBox = optionCheckBox;
    this.optionContainer = optionContainer;
    this.rankingImage = rankingImage;
    this.optionEdit = optionEdit;
    this.optionEditContainer = optionEditContainer;
    this.optionImage = optionImage;
    this.optionPrefix = optionPrefix;
    this.optionRadioButton = optionRadioButton;
    this.rankingSpinner = rankingSpinner;
    this.optionText = optionText;
  }

  public abstract void setSurveyQuestionType(DsApiEnums.SurveyQuestionTypeEnum surveyQuestionType);

  public abstract void setOption(DsApiOption option);

  public static SurveyOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so any binding adapters the layout uses
    // come from that default. attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<SurveyOptionBinding>inflateInternal(inflater, R.layout.item_survey_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
