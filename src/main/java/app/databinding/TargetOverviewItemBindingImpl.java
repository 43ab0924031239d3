/*
 * Binds one target row: a check box, a title, a description, an avatar, and a title container
 * whose start padding depends on the target. Three variables, targetId, targetInfo and a
 * TargetViewModel, are set through setters that mark a dirty bit and request a rebind. The view
 * model hands back per-target checked, label and selected observables, which executeBindings
 * registers so that their changes mark bits of their own. executeBindings takes the combined bits
 * once, recomputes only the values whose inputs changed, and writes only the views those values
 * feed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.submit.TargetViewModel;

public class TargetOverviewItemBindingImpl extends ItemSubmitTargetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public TargetOverviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 5 is the title container from sViewsWithIds, and
        // 1 to 4 are the other views, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TargetOverviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the checked, label and selected cases in
        // onFieldChange; every updateRegistration index must stay below it.
        super(bindingComponent, root, 3
            , (com.garlevio.android.voicestorm.customviews.DsApiCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.avatarImage.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1, 0x2, 0x4: observed fields 0-2; 0x8: targetId; 0x10: targetInfo; 0x20: viewModel; 0x40: everything
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.widget.LinearLayout container;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.item_submit_title_container, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full refresh, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // 48, 66 and 75 are the only variable ids handled here; any other id leaves the variables
        // untouched and returns false. The (long) cast unboxes a Long, so a null or non-Long value
        // throws.
        if (48 == variableId) {
            setTargetId((long) variable);
        }
        else if (66 == variableId) {
            setTargetInfo((com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview) variable);
        }
        else if (75 == variableId) {
            setViewModel((TargetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTargetId(long TargetId) {
        // Each setter stores its value, marks its own bit, notifies listeners of the property and
        // schedules a rebind. Several setter calls before the next frame share one executeBindings
        // pass.
        this.mTargetId = TargetId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setTargetInfo(@Nullable com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview TargetInfo) {
        this.mTargetInfo = TargetInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TargetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for checked, 1 for label, 2 for
        // selected. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLabelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSelectedField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedField(androidx.databinding.ObservableBoolean CheckedField, int fieldId) {
        // fieldId 0 signals a change of the observable's whole value; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelField(androidx.databinding.ObservableField<java.lang.String> LabelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedField(androidx.databinding.ObservableBoolean SelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long targetId = mTargetId;
        com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview targetInfo = mTargetInfo;
        TargetViewModel viewModel = mViewModel;
        int targetPadding = 0;
        java.lang.String labelLabel = null;
        boolean checkedCheckedField = false;
        androidx.databinding.ObservableBoolean checkedField = null;
        java.lang.String targetInfoName = null;
        int viewLayoutIconIsVisibleViewVisibleViewGone = 0;
        boolean isVisible = false;
        androidx.databinding.ObservableField labelField = null;
        androidx.databinding.ObservableBoolean selectedField = null;
        boolean selectedSelectedField = false;
        long targetInfoId = 0;
        int indicatorCheckedViewVisibleViewGone = 0;
        int selectedSelectedFieldViewVisibleViewGone = 0;
        // 0x7f covers all seven input bits; when none is set, nothing is computed, and every view
        // write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The title depends only on targetInfo (0x10) or a full refresh (0x40); with a null
            // targetInfo, a null name is written.
            if ((dirtyFlags & 0x50L) != 0) {
                if (targetInfo != null) {
                    targetInfoName = targetInfo.name;
                }
            }
            // 0x76 joins every bit whose value needs the target's id. Example: a label change sets
            // only 0x2, so this block runs, 0x70 and 0x74 fail and 0x72 passes; only the
            // description text is re-read and rewritten.
            if ((dirtyFlags & 0x76L) != 0) {
                if (targetInfo != null) {
                    // Without a targetInfo the id stays 0, and the view model is queried with 0.
                    targetInfoId = targetInfo.id;
                }

                if ((dirtyFlags & 0x70L) != 0) {
                    // With no view model, isVisible stays false, so the avatar is GONE and the
                    // check box VISIBLE; selected also stays false, which hides the description.
                    if (viewModel != null) {
                        isVisible = viewModel.isIconVisible(targetInfoId);
                    }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(isVisible) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                    }

                    viewLayoutIconIsVisibleViewVisibleViewGone = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    indicatorCheckedViewVisibleViewGone = ((isVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x72L) != 0) {
                    if (viewModel != null) {
                        labelField = viewModel.getLabel(targetInfoId);
                    }
                    // Points slot 1 at the label observable just fetched and replaces any earlier
                    // one, so a row moved to another target stops reacting to the old label; null
                    // unregisters the slot.
                    updateRegistration(1, labelField);
                    if(labelField != null) {
                            labelLabel = (java.lang.String) labelField.get();
                    }
                }
                if ((dirtyFlags & 0x74L) != 0) {
                    if (viewModel != null) {
                        selectedField = viewModel.getSelected(targetInfoId);
                    }
                    // Slot 2 follows the selected observable in the same way, so its changes set
                    // 0x4 through onChangeSelectedField.
                    updateRegistration(2, selectedField);
                    if (selectedField != null) {
                        selectedSelectedField = selectedField.get();
                    }
                    if((dirtyFlags & 0x74L) != 0) {
                        if(selectedSelectedField) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    selectedSelectedFieldViewVisibleViewGone = ((selectedSelectedField) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModel != null) {
                    // Unlike label and selected, checked is looked up by the targetInfo object
                    // itself, so mask 0x71 omits the id-related bits 0x2 and 0x4.
                    checkedField = viewModel.getChecked(targetInfo);
                }
                updateRegistration(0, checkedField);
                if (checkedField != null) {
                    checkedCheckedField = checkedField.get();
                }
            }
            if ((dirtyFlags & 0x78L) != 0) {
                if (viewModel != null) {
                    // Padding is the only value that uses targetId (0x8), and it needs a Context,
                    // taken from the root view.
                    targetPadding = viewModel.getTargetPadding(getRoot().getContext(), targetId, targetInfo);
                }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when one of its inputs
        // changed. For example, setTargetId sets 0x8, which only 0x78 matches, so only the padding
        // is rewritten.
        if ((dirtyFlags & 0x71L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedCheckedField);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.checkBox.setVisibility(indicatorCheckedViewVisibleViewGone);
            this.avatarImage.setVisibility(viewLayoutIconIsVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, targetInfoName);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // Visibility (0x74) and text (0x72) are written under separate masks, so a label
            // change alone keeps the description's current visibility.
            this.descriptionText.setVisibility(selectedSelectedFieldViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, labelLabel);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Changes only the start padding and keeps the other three sides.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, targetPadding);
        }
    }
}
