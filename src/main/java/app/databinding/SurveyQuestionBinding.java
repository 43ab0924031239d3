/*
 * Abstract data-binding base for a survey question layout. It exposes the question text, an
 * options list, a free-text answer input, a seek bar with minimum, maximum and current value
 * labels. A subclass passes the views in through the constructor and implements setQuestion, which
 * stores the question in mQuestion. The inflate overloads build survey_question_layout, using the
 * default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.survey.NoInitialValueSeekBar;
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class SurveyQuestionBinding extends ViewDataBinding {

    /**
     * A custom seek bar type; how it differs from a plain seek bar is not shown here.
     */
    public final NoInitialValueSeekBar valueSeekBar;
    public final RecyclerView optionsList;
    public final DsTextView questionText;
    public final DsTextView minLabelView;
    public final DsTextView maxLabelView;
    public final EditText answerInput;
    public final DsTextView valueView;

    /**
     * Set by the subclass's setQuestion; null until a question is bound.
     */
    protected DsApiQuestionWithOptions mQuestion;

    /**
     * The parameter order differs from the field order, so the subclass must pass the views in
     * this exact sequence.
     */
    protected SurveyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView optionsList, EditText answerInput, DsTextView questionText,
            DsTextView minLabelView, DsTextView maxLabelView, DsTextView valueView,
            NoInitialValueSeekBar valueSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsList = optionsList;
        this.answerInput = answerInput;
        this.questionText = questionText;
        this.minLabelView = minLabelView;
        this.maxLabelView = maxLabelView;
        this.valueView = valueView;
        this.valueSeekBar = valueSeekBar;
    }

    public abstract void setQuestion(DsApiQuestionWithOptions question);

    public static SurveyQuestionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SurveyQuestionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast relies on survey_question_layout being mapped to this binding type.
        return (SurveyQuestionBinding) ViewDataBinding.inflateInternal(inflater, com.cooperhealth.pulseplus.dysi.R.layout.survey_question_layout, root, attachToRoot, component);
    }

}
