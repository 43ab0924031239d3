/*
 * Connects the back arrow on the survey pager screen to its SurveyQuestionsFragment. Each of the
 * three typed setters stores a value, ORs a bit into mDirtyFlags, announces the change with
 * notifyPropertyChanged and requests a rebind. executeBindings takes and clears the bits, and it
 * reinstalls the click listener when the fragment changed or a full rebind was requested. The
 * constructor calls invalidateAll, so the first pass always sets the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.survey.SurveyQuestionsFragment;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

/**
 * Binds the survey pager's back arrow to its fragment. Bits: 0x1 fragment, 0x2 survey, 0x4
 * current page, 0x8 full rebind.
 */
public class SurveyQuestionsBindingImpl extends SurveyQuestionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 7 are found by id. Slot 1, the back arrow, is a tagged view found by its
        // binding tag, which the constructor then clears.
        sViewsWithIds.put(R.id.survey_next, 2);
        sViewsWithIds.put(R.id.survey_submit, 3);
        sViewsWithIds.put(R.id.survey_dots, 4);
        sViewsWithIds.put(R.id.survey_nav, 5);
        sViewsWithIds.put(R.id.survey_tab_scroll, 6);
        sViewsWithIds.put(R.id.survey_pager, 7);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SurveyQuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, the back arrow at 1 and the six views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SurveyQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DsButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.garlevio.android.voicestorm.survey.NoSwipingViewPager) bindings[7]
            );
        this.prevArrow.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8 and replaces the all-ones starting value, so the first executeBindings
            // sees a full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged: 29 for the fragment,
        // 58 for the survey and 12 for the current page. Any other id returns false.
        if (29 == variableId) {
            setFragment((SurveyQuestionsFragment) variable);
        } else if (58 == variableId) {
            setSurvey((DsApiSurveyWithAnswers) variable);
        } else if (12 == variableId) {
            setCurrentPage((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(SurveyQuestionsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSurvey(DsApiSurveyWithAnswers Survey) {
        this.survey = Survey;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(int CurrentPage) {
        this.currentPage = CurrentPage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SurveyQuestionsFragment fragment = this.fragment;
        // 0x9 means 0x8 or 0x1. The lambda captures the local fragment, so a click calls the
        // fragment set at bind time, and a null fragment removes the listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.prevArrow.setOnClickListener(fragment != null ? v -> fragment.goBack() : null);
        }
    }
}
