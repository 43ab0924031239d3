/*
 * Binds the compose-message layout, which contains views and one included recipient-item layout
 * with its own nested binding. mapBindings fills eight slots: slot 1 holds the included
 * RecipientItemBinding and slots 2 to 7 hold the views found by id. The included binding is local
 * field 0. When it changes, onFieldChange sets dirty bit 0x1, and invalidateAll sets bit 0x4.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * included binding, so the two bindings stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class ComposeMessageBindingImpl extends ComposeMessageBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the bindings array. The entry on index 0, the root, says the root
        // contains an include tagged item_recipient that is bound into slot 1 from the
        // item_recipient layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_recipient"},
            new int[] {1},
            new int[] {com.cooperhealth.pulseplus.dysi.R.layout.item_recipient});
        // Plain views by id go into slots 2 to 7; slot 0 is the root and slot 1 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.rich_user_editor, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.remaining_recipients_count, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.select_community_manager, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.community_manager_image, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.select_searched_recipients, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.message_bar_container, 7);
    }
    /**
     * Bit 0x1 means the included binding changed and bit 0x4 means invalidateAll was called. The
     * initial -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public ComposeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComposeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included recipient binding, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.RichUserEditorView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (RecipientItemBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Registers the included binding as contained in this one; its bind passes are then run
        // from executeBindings through executeBindingsOn.
        setContainedBinding(this.recipientItem);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so the next pass refreshes its views as well.
        recipientItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either binding is dirty: for example, own flags 0 but a dirty include still
        // returns true.
        if (recipientItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 74 is the binding variable id of the view model
            if (74 == variableId) {
                setViewModel((com.garlevio.android.voicestorm.messaging.MessagingViewModel) variable);
            }
            else {
                // Any id other than 74 returns false, telling the caller that this layout has no
                // such variable.
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.garlevio.android.voicestorm.messaging.MessagingViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so both bindings observe data under one lifecycle.
        recipientItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the include, is the only local field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipientItem((RecipientItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipientItem(RecipientItemBinding RecipientItem, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports a relevant change; any other field id returns false and
            // leaves the flags alone.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the include's pending bindings are run.
        executeBindingsOn(recipientItem);
    }
}
