/*
 * Binds one award onto a badge row. setAward stores the award, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings later copies the award's title and description into the two text views.
 * invalidateAll uses a second bit, 0x2, so a full refresh runs even when the award has not
 * changed. Setters and executeBindings share the dirty mask and guard it by synchronizing on the
 * binding, so a setter that races a rebind leaves its bit for the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AwardBadgeItemBinding extends AwardBadgeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings fills slots 3 and 4 of the five-entry bindings array from these view ids. It
     * resolves the remaining slots, 0 to 2, without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.item_award_badge_icon, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.item_award_badge_arrow, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * notifyPropertyChanged uses id 70, the same id that setVariable routes to this setter.
     */
    @Override
    public void setAward(com.garlevio.dsapi.v1.type.DsApiUserAward Award) {
        this.mAward = Award;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public AwardBadgeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 of the array becomes the root layout. Slots 1 to 4 go to the base constructor in the
     * order it declares.
     */
    private AwardBadgeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.AwardIconView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds whatever award is current even if
        // setAward is never called.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than ORing into it. Bit 0x2 alone is enough, because
     * executeBindings tests 0x3 and so reruns every text update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (70 == variableId) {
            setAward((com.garlevio.dsapi.v1.type.DsApiUserAward) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the mask under the lock, then reads mAward once so both texts come from
     * the same object.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.dsapi.v1.type.DsApiUserAward award = mAward;
        java.lang.String awardDescription = null;
        java.lang.String awardTitle = null;

        // Example: after only setAward the flags are 0x1, and 0x1 & 0x3 is nonzero. After
        // invalidateAll, 0x2 & 0x3 is also nonzero. A null award leaves both strings null, and
        // they are passed to the text views as null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read award != null
                boolean awardJavaLangObjectNull = false;

                awardJavaLangObjectNull = ((award) != (null));
                if (awardJavaLangObjectNull) {

                        // read award.title
                        awardTitle = award.title;
                        // read award.description
                        awardDescription = award.description;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, awardDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, awardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
