/*
 * Shows the name of the user held by a ProfilePresenter in the details layout's name text.
 * setPresenter stores the presenter, sets bit 0x2, announces id 50 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, and writes the name when bit 0x2
 * or 0x4 is set. setFragment only stores its value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlevio.android.voicestorm.profile.ProfileViewFragment;
import com.garlevio.dsapi.v1.type.DsApiUser;

import app.profile.ProfilePresenter;

/**
 * Binds the presenter's member name into fragment_profile_details. Dirty bits: 0x1 fragment,
 * 0x2 presenter, 0x4 full rebind.
 */
public class ProfileDetailsBindingImpl extends ProfileDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds views 1 to 3 by their binding tags rather than by id. The count
     * of 4 covers those three slots plus the root in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProfileDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the name text, slot 1 the avatar and slot 3 the bio, in the base constructor's
        // argument order. The avatar and bio are never written by this class.
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tags mapBindings read to locate these views, since each one is now reached
        // through its field.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.bioText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4 in place of the initial -1 and requests the first pass,
        // only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29 and 50 route to the two setters, and 50 is also the id setPresenter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (29 == variableId) {
            setFragment((ProfileViewFragment) variable);
        }
        else if (50 == variableId) {
            setPresenter((ProfilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ProfileViewFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public void setPresenter(@Nullable ProfilePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners about id 50 at once, while requestRebind only schedules
        // executeBindings.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so a field change never calls for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfilePresenter presenter = this.presenter;
        DsApiUser user = presenter != null ? presenter.getUser() : null;
        // 0x6 means presenter or full rebind. A null presenter, or a presenter whose getUser
        // returns null, sets the name text to null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, user != null ? user.displayName : null);
        }
    }
}
