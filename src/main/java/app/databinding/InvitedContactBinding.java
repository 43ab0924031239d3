/*
 * Shows an invited contact. setContact stores the Contact, marks bit 0x1 dirty and schedules a
 * rebind. executeBindings then copies the contact's nameSpan and infoSpan into nameText and
 * infoText, and shows infoText only when infoSpan is non-null. Bit 0x2 stands for a full
 * invalidation, so executeBindings tests the mask 0x3 to react to either source. setVariable
 * routes variable id 15 to setContact.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.contacts.Contact;
import com.garlevio.dscore.ui.components.DsTextView;

public class InvitedContactBinding extends InvitedContactBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their binding indices
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 (the root) and indices 1 and 2 (the two text views that executeBindings writes)
        // are not listed. The highest index, 5, gives the array its 6 slots.
        sViewsWithIds.put(R.id.invited_contact_image, 3);
        sViewsWithIds.put(R.id.contact_info_layout, 4);
        sViewsWithIds.put(R.id.invited_label, 5);
    }

    /**
     * -1 includes both 0x1 and 0x2, so the first pass runs even before any contact is set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;


    public InvitedContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvitedContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsTextView) bindings[2]
                , (LinearLayout) bindings[4]
                , (DsTextView) bindings[1]
                , (ImageView) bindings[3]
                , (DsTextView) bindings[5]
                );
        // Resets the tags of the two text views that executeBindings fills, and of the root below.
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation uses 0x2, kept apart from the 0x1 that setContact sets. Both
            // bits fall inside the 0x3 mask, so they trigger the same work.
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 15 is handled. Any other id falls through to false, which tells the caller
            // that the variable is not part of this layout.
            case 15 :
                setContact((Contact) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContact(@Nullable Contact contact) {
        this.mContact = contact;
        synchronized(this) {
            // OR-ing in the bit keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 15 are notified before the rebind request, so they hear of the
        // change even if the pass runs later.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Contact contact = mContact;
        // the info line is only shown when the contact has info text
        boolean showInfo = false;
        // contact != null ? contact.nameSpan : null
        SpannableString contactJavaLangObjectNullContactNameSpan = null;
        // contact != null ? contact.infoSpan : null
        SpannableString contactJavaLangObjectNullContactInfoSpan = null;

        // Example: setContact(c) with c.infoSpan null gives dirtyFlags 0x1, which matches the
        // mask. nameText gets c.nameSpan, infoText gets null, and showInfo is false. A null
        // contact leaves both spans null and also hides infoText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (contact != null) {
                    contactJavaLangObjectNullContactInfoSpan = contact.infoSpan;
                    contactJavaLangObjectNullContactNameSpan = contact.nameSpan;
                }
                showInfo = contactJavaLangObjectNullContactInfoSpan != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, contactJavaLangObjectNullContactNameSpan);
                TextViewBindingAdapter.setText(this.infoText, contactJavaLangObjectNullContactInfoSpan);
                // Visibility is set after the text, so infoText is hidden exactly when the span
                // just assigned to it is null.
                BindingAdapters.setVisible(this.infoText, showInfo);
        }
    }
}
