/*
 * Binds one survey answer option. It shows the checkbox, radio button or ranking controls that
 * match the question type, and an image view driven by the option's image map. Two bound values
 * feed it, the question type and the option, each with its own dirty bit, plus a third bit set by
 * invalidateAll. executeBindings reads and clears the flags, then redoes only the view updates
 * whose bits are pending. setVariable routes the two numeric variable ids to the setters, which
 * each store the value, mark their bit, notify listeners and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiOption;

import java.util.Map;

public class SurveyOptionBindingImpl extends SurveyOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are located by id. Slots 1 to 5 have no entry here, so mapBindings finds
        // them another way and the constructor clears their tags.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.survey_question_option_container, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.survey_question_option_text, 7);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.survey_question_option_prefix, 8);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.survey_question_option_edit_container, 9);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.survey_question_option_edit, 10);
    }

    // views
    private final com.garlevio.android.voicestorm.survey.TouchEventInterceptableRelativeLayout rootLayout;

    public SurveyOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SurveyOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[7]
            );
        this.optionCheckBox.setTag(null);
        this.rankingImage.setTag(null);
        this.optionImage.setTag(null);
        this.optionRadioButton.setTag(null);
        this.rankingSpinner.setTag(null);
        this.rootLayout = (com.garlevio.android.voicestorm.survey.TouchEventInterceptableRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough for a full pass because each mask in executeBindings
                // includes it: 0x4 & 0x5 and 0x4 & 0x6 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 55 and 47 match the ones each setter passes to notifyPropertyChanged. Any other
        // id leaves everything untouched and returns false.
        if (55 == variableId) {
            // A value of the wrong type throws ClassCastException here rather than being ignored.
            setSurveyQuestionType((DsApiEnums.SurveyQuestionTypeEnum) variable);
        }
        else if (47 == variableId) {
            setOption((DsApiOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSurveyQuestionType(DsApiEnums.SurveyQuestionTypeEnum SurveyQuestionType) {
        this.surveyQuestionType = SurveyQuestionType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change after the field is stored and before the rebind is
        // requested, so they already see the new value.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setOption(DsApiOption Option) {
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DsApiEnums.SurveyQuestionTypeEnum surveyQuestionType = this.surveyQuestionType;
        DsApiOption option = this.option;
        boolean surveyQuestionTypeRanking = false;
        boolean surveyQuestionTypeMultipleChoice = false;
        boolean surveyQuestionTypeMultiSelect = false;
        Map<String, DsApiImageInfo> optionImages = null;
        boolean optionHasImages = false;

        // Mask 0x5 means the question type changed or a full rebind is pending. For example, after
        // only setOption, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so the control visibility is left
        // as it was and only the image branch runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null question type matches none of the three constants, so all three flags stay
            // false and every type-dependent control is passed false.
            surveyQuestionTypeRanking = surveyQuestionType == DsApiEnums.SurveyQuestionTypeEnum.Ranking;
            surveyQuestionTypeMultipleChoice = surveyQuestionType == DsApiEnums.SurveyQuestionTypeEnum.MultipleChoice;
            surveyQuestionTypeMultiSelect = surveyQuestionType == DsApiEnums.SurveyQuestionTypeEnum.MultiSelect;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null option leaves optionImages null, so optionHasImages is false and no
            // NullPointerException is thrown.
            if (option != null) {
                optionImages = option.images;
            }
            optionHasImages = optionImages != null;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setVisible(this.optionCheckBox, surveyQuestionTypeMultiSelect);
            // The ranking flag drives two views, the ranking image and the spinner, so they always
            // get the same visibility.
            BindingAdapters.setVisible(this.rankingImage, surveyQuestionTypeRanking);
            BindingAdapters.setVisible(this.optionRadioButton, surveyQuestionTypeMultipleChoice);
            BindingAdapters.setVisible(this.rankingSpinner, surveyQuestionTypeRanking);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setVisible(this.optionImage, optionHasImages);
            // loadImage is still called when optionImages is null, just after the line before has
            // passed false for the image view.
            BindingAdapters.loadImage(this.optionImage, optionImages, null, null, 0L, false, null, 0);
        }
    }
    // dirty flag: bit 0 question type, bit 1 option, bit 2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
