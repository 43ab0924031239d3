/*
 * Maps the views of one layout into fixed slots of a bindings array and hands them to the base
 * class. With no variables and no observed fields, its dirty-flag cycle only tracks whether the
 * first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for member_award_fragment: no variables, so a pass only clears the flag.
 */
public class MemberAwardBindingImpl extends MemberAwardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 1 to 11. Slot 0 is left for the root LinearLayout.
        sViewsWithIds.put(R.id.member_award_text_1, 1);
        sViewsWithIds.put(R.id.member_award_text_2, 2);
        sViewsWithIds.put(R.id.member_award_text_3, 3);
        sViewsWithIds.put(R.id.member_award_icon, 4);
        sViewsWithIds.put(R.id.member_award_text_4, 5);
        sViewsWithIds.put(R.id.member_award_text_5, 6);
        sViewsWithIds.put(R.id.member_award_text_6, 7);
        sViewsWithIds.put(R.id.member_award_text_7, 8);
        sViewsWithIds.put(R.id.member_award_text_8, 9);
        sViewsWithIds.put(R.id.member_award_text_9, 10);
        sViewsWithIds.put(R.id.member_award_divider, 11);
    }

    /**
     * Starts with every bit set. invalidateAll then narrows it to 0x1, and only executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public MemberAwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus eleven id slots, so every slot number in the table
        // must stay below 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MemberAwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order: the root
        // from slot 0 comes sixth, after the view in slot 5. The local field count of 0 means
        // nothing is registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.AwardIconView) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[9]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Only the root's tag is cleared here.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules one pass, whose only effect is clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything and reports true in all cases.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. Afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
