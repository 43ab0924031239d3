/*
 * Binds one survey question by showing exactly one answer section for its type and storing its id
 * on the root. setQuestion stores the question, raises bit 0 and requests a rebind.
 * executeBindings compares the question type against enum values and records which branch it took
 * in higher mask bits, from 0x4 to 0x80. Those bits then feed the next comparisons, which yields
 * three visibility flags. Rating and NetPromoterScore show the rating layout; MultipleChoice,
 * MultiSelect and Ranking show the options list; FreeForm shows the text input. Any other type, or
 * a null question, hides all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.BindingAdapters;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.survey.NoInitialValueSeekBar;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions;
import com.garlevio.dscore.ui.components.DsTextView;

public class SurveyQuestionBindingImpl extends SurveyQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: question changed, bit 1: full rebind requested, higher bits: evaluated branches
    private long mDirtyFlags = -1L;
    /**
     * The root and the rating layout are not held by the base class. They are kept here because
     * executeBindings writes the root's tag and the rating layout's visibility.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout ratingLayout;

    static {
        sViewsWithIds.put(R.id.survey_question_text, 4);
        sViewsWithIds.put(R.id.survey_rating_seek_bar, 5);
        sViewsWithIds.put(R.id.survey_rating_option_low, 6);
        sViewsWithIds.put(R.id.survey_rating_option_mid, 7);
        sViewsWithIds.put(R.id.survey_rating_option_high, 8);
    }

    public SurveyQuestionBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots: root 0, answer input 1, rating layout 2, options list 3, and the id-mapped
        // text views and seek bar at 4 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                 9, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (EditText) bindings[1]
                , (DsTextView) bindings[4]
                , (DsTextView) bindings[6]
                , (DsTextView) bindings[8]
                , (DsTextView) bindings[7]
                , (NoInitialValueSeekBar) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingLayout = (LinearLayout) bindings[2];
        this.ratingLayout.setTag(null);
        // Clears the tags on the four views executeBindings writes. The root's plain tag is later
        // reused for the question id.
        this.optionsList.setTag(null);
        this.answerInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. Every branch below tests mask 0x3, so it does the same
            // work as a question change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 53, the id setQuestion notifies, is accepted.
        if (53 == variableId) {
            setQuestion((DsApiQuestionWithOptions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuestion(@Nullable DsApiQuestionWithOptions Question) {
        this.mQuestion = Question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DsApiQuestionWithOptions Question = this.mQuestion;
        // Non-zero when the question changed or a full rebind is due. Every update below depends
        // on it.
        long changed = dirtyFlags & 0x3L;
        DsApiEnums.SurveyQuestionTypeEnum questionType = null;
        long questionId;
        boolean questionTypeMultipleChoice;
        boolean questionTypeFreeForm;
        boolean questionTypeRating;

        if (changed != 0) {

                if (Question != null) {
                    // read Question.type
                    questionType = Question.getType();
                    // read Question.id
                    questionId = Question.id;
                }
                else {
                    // A null question gives id 0 and a null type, so every type comparison below
                    // is false and all sections end up hidden.
                    questionId = 0;
                }

                questionTypeMultipleChoice = questionType == DsApiEnums.SurveyQuestionTypeEnum.MultipleChoice;
                questionTypeFreeForm = questionType == DsApiEnums.SurveyQuestionTypeEnum.FreeForm;
                questionTypeRating = questionType == DsApiEnums.SurveyQuestionTypeEnum.Rating;
                // Records the MultipleChoice branch as 0x8 and every other type as 0x4. Bit 0x4 is
                // what lets MultiSelect become a choice question below.
                if (changed != 0) {
                    if (questionTypeMultipleChoice) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Records Rating as 0x20 and every other type as 0x10. Bit 0x10 lets
                // NetPromoterScore count as a rating question below.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (questionTypeRating) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        else {
                questionId = 0;
                questionTypeMultipleChoice = false;
                questionTypeFreeForm = false;
                questionTypeRating = false;
        }

        // For example, with MultiSelect: not MultipleChoice, so 0x4 is set and choiceQuestion is
        // true. With NetPromoterScore: not Rating, so 0x10 is set and ratingQuestion is true.
        boolean choiceQuestion = (dirtyFlags & 0x4L) != 0 && questionType == DsApiEnums.SurveyQuestionTypeEnum.MultiSelect;
        boolean ratingQuestion = (dirtyFlags & 0x10L) != 0 && questionType == DsApiEnums.SurveyQuestionTypeEnum.NetPromoterScore;
        long choiceChanged = dirtyFlags & 0x3L;
        if (choiceChanged != 0) {

                // MultipleChoice and Rating skipped the checks above, so they are forced to true
                // here.
                if (questionTypeMultipleChoice) {
                    choiceQuestion = true;
                }
                if (questionTypeRating) {
                    ratingQuestion = true;
                }
                if (choiceChanged != 0) {
                    // Choice questions set 0x80 and the rest set 0x40. Only the 0x40 path can make
                    // a Ranking question show the options list.
                    if (choiceQuestion) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        else {
                choiceQuestion = false;
                ratingQuestion = false;
        }

        // option list is shown for multiple choice, multi-select and ranking questions
        boolean optionsQuestion = (dirtyFlags & 0x40L) != 0 && questionType == DsApiEnums.SurveyQuestionTypeEnum.Ranking;
        long optionsChanged = dirtyFlags & 0x3L;
        // For example, with Ranking: 0x4 and 0x10 are set, choiceQuestion stays false so 0x40 is
        // set, and the Ranking test makes optionsQuestion true. Choice questions reach true
        // through the branch below.
        if (optionsChanged != 0) {
                if (choiceQuestion) {
                    optionsQuestion = true;
                }
        }
        else {
                // Reached only when no bit was dirty, in which case the views are not touched at
                // all.
                optionsQuestion = false;
        }

        if (optionsChanged != 0) {

            // Stores the question id as a boxed Long in the root's plain tag, or 0 when there is
            // no question.
            this.rootLayout.setTag(Long.valueOf(questionId));
            // The enum values are distinct, so at most one of the three sections becomes visible.
            BindingAdapters.setVisible(this.ratingLayout, ratingQuestion);
            BindingAdapters.setVisible(this.optionsList, optionsQuestion);
            BindingAdapters.setVisible(this.answerInput, questionTypeFreeForm);
        }
    }
}
