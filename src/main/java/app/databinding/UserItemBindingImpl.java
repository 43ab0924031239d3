/*
 * Keeps the avatar URL and user name for a user row and pushes them into the views on each binding
 * pass. setAvatarUrl and setUserName store their value, set a dirty bit, notify observers under
 * the same id that setVariable uses, and request a rebind. executeBindings then loads the avatar
 * with Glide and sets the name text, depending on which bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;

import java.util.Map;

/**
 * Binds a member's name and picture into item_user. Dirty bits: 0x1 avatar url, 0x2 attributes,
 * 0x4 index, 0x8 user id, 0x10 user name, 0x20 full rebind.
 */
public class UserItemBindingImpl extends UserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0 and the three bound views at 1 to 3. With no id table,
        // mapBindings finds these views by their binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings read are cleared once the views are held in fields.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside both masks in executeBindings, so a full pass reloads the
                // avatar and resets the name.
                mDirtyFlags = 0x20L;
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
        // Ids that are not matched here return false, so the caller learns that this binding has
        // no such variable.
        if (4 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (3 == variableId) {
            setAttributes((Map) variable);
        }
        else if (34 == variableId) {
            setIndex((Integer) variable);
        }
        else if (71 == variableId) {
            setUserId((Long) variable);
        }
        else if (73 == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAttributes(@Nullable Map Attributes) {
        this.mAttributes = Attributes;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
    }

    @Override
    public void setUserId(long UserId) {
        this.mUserId = UserId;
    }

    @Override
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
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
            // The flags are copied and cleared in one locked step, so a setter that runs after
            // this point marks the next pass and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatarUrl = mAvatarUrl;
        String userName = mUserName;
        // 0x21 is the avatar bit or the full-rebind bit. After only setUserName, dirtyFlags is
        // 0x10 and 0x10 & 0x21 is 0, so Glide is not called, while 0x10 & 0x30 is 0x10, so the
        // name is set.
        if ((dirtyFlags & 0x21L) != 0) {
            // Shows ic_user until the image arrives and crops the loaded image to a circle.
            Glide.with(this.avatarImage).load(avatarUrl).placeholder(R.drawable.ic_user).circleCrop().into(this.avatarImage);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }
}
