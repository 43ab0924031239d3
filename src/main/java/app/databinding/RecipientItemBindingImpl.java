/*
 * Binds a broadcast recipient row made of a root LinearLayout, an avatar ImageView, a name
 * DsTextView and a highlight ImageView. The two variables, highlighted and recipient, arrive
 * through setVariable or their setters. Each setter sets its own dirty bit and requests a rebind,
 * so executeBindings recomputes only the views whose inputs changed. The avatar shows when the
 * recipient's user has profile picture images or a nonzero user id, and the highlight view follows
 * highlighted.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;

import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipient;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Map;

public class RecipientItemBindingImpl extends ItemBroadcastRecipientBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null, so all four views are found by their binding tags rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView avatarView;
    @NonNull
    private final com.garlevio.dscore.ui.components.DsTextView nameView;
    @NonNull
    private final android.widget.ImageView highlightView;

    // variable ids: 14 = highlighted, 57 = recipient
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller learns this binding has no such
        // variable.
        if (14 == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (57 == variableId) {
            setRecipient((DsApiBroadcastRecipient) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHighlighted(boolean Highlighted) {
        // The value is stored before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setRecipient(@Nullable DsApiBroadcastRecipient Recipient) {
        // Setting 0x2 makes executeBindings redo the avatar and name, but not the highlight.
        this.mRecipient = Recipient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public RecipientItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View boundView) {
        // 4 slots: root, avatar, name and highlight, in the order the constructor casts them.
        this(bindingComponent, boundView, mapBindings(bindingComponent, boundView, 4, sIncludes, sViewsWithIds));
    }
    private RecipientItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (com.garlevio.dscore.ui.components.DsTextView) bindings[2];
        this.nameView.setTag(null);
        this.highlightView = (android.widget.ImageView) bindings[3];
        this.highlightView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a full rebind. Both masks in executeBindings, 0x6 and 0x5, include it, so
                // every view is refreshed.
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
        // Read after the flags are cleared; a setter that runs later sets its bit again, so the
        // next pass sees its value.
        boolean highlighted = mHighlighted;
        DsApiBroadcastRecipient recipient = mRecipient;
        // Non-zero when the recipient changed (0x2) or on a full rebind (0x4).
        long recipientDirty = dirtyFlags & 0x6L;
        String recipientuserdisplayName = null;
        boolean avatarVisible = false;
        Map<String, DsApiImageInfo> recipientuserprofilePictureImages;
        boolean hasProfilePictureImages;
        long recipientuseruserId;
        if (recipientDirty != 0) {
            DsApiUserOverview recipientuser;
            // A null recipient or a null user gives a null name, user id 0 and null images, so the
            // avatar is hidden and the name is cleared.
            if (recipient != null) {
                recipientuser = recipient.user;
            } else {
                recipientuser = null;
            }
            if (recipientuser != null) {
                recipientuserdisplayName = recipientuser.displayName;
                recipientuseruserId = recipientuser.userId;
                recipientuserprofilePictureImages = recipientuser.profilePictureImages;
            } else {
                recipientuserprofilePictureImages = null;
                recipientuserdisplayName = null;
                recipientuseruserId = 0L;
            }
            hasProfilePictureImages = recipientuserprofilePictureImages != null;
            if (recipientDirty != 0) {
                // Records which branch the avatar test takes: 0x10 when images exist and 0x8 when
                // they are missing, so the user id below counts only when there are no images.
                if (hasProfilePictureImages) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            recipientuseruserId = 0L;
            recipientuserprofilePictureImages = null;
            hasProfilePictureImages = false;
        }
        // Examples: with null images and user id 42, 0x8 is set, hasUserId is true and the avatar
        // shows; with images present, 0x10 is set and the avatar shows whatever the id; with null
        // images and id 0, it is hidden.
        boolean hasUserId = (dirtyFlags & 0x8L) != 0 && recipientuseruserId != 0L;
        long avatarDirty = 0x6L & dirtyFlags;
        if (avatarDirty != 0) {
            avatarVisible = hasProfilePictureImages ? true : hasUserId;
        }
        if (avatarDirty != 0) {
            BindingAdapters.setVisible(this.avatarView, avatarVisible);
            // Receives the same images map and user id that decided visibility, together with
            // fixed drawable and shape arguments.
            BindingAdapters.loadImage(this.avatarView, recipientuserprofilePictureImages, "drawable/ic_user", null, recipientuseruserId, false, "circle", 0);
            // Both adapters get the same display name, which may be null.
            TextViewBindingAdapter.setText(this.nameView, recipientuserdisplayName);
            BindingAdapters.bindText(this.nameView, recipientuserdisplayName);
        }
        // 0x5 means highlighted changed or a full rebind; a change to recipient alone leaves the
        // highlight view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.highlightView, highlighted);
        }
    }
    // dirty flags: 0x1 highlighted, 0x2 recipient, 0x4 full rebind,
    // 0x8 / 0x10 recipient.user.profilePictureImages is null / not null
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
