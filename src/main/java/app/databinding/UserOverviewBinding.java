/*
 * Binds a user overview to a profile picture and a name. setUserOverview stores the overview,
 * raises bit 0 under the lock and requests a rebind. executeBindings takes a snapshot and clears
 * the mask. On a change or a full rebind it reads the picture map and user id, and gets the
 * display name from DsApiUtilities using the root's context. It then passes these to the image
 * loader and the name view.
 */
package app.databinding;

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

import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.Map;

public class UserOverviewBinding extends UserOverviewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means no view is located by id alone. All three slots come from tagged views:
     * root 0, picture 1, name 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: user overview changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public UserOverviewBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private UserOverviewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (DsTextView) bindings[2]
        );
        // Clears the tags on all three views, since each one is written by this binding: the root
        // through setRootTag, the other two in executeBindings.
        this.rootLayout.setTag(null);
        this.profilePicture.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. Both branches test mask 0x3, so it does the same work as
            // a new overview.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72, the id setUserOverview notifies, is accepted.
        if (72 == variableId) {
            setUserOverview((DsApiUserOverview) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserOverview(@Nullable DsApiUserOverview userOverview) {
        // The overview is stored before bit 0 is raised, so the rebind that sees the bit reads it.
        this.userOverview = userOverview;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock, so a setter called during this pass
            // triggers another one.
            mDirtyFlags = 0;
        }
        Map<String, DsApiImageInfo> userOverviewProfilePictureImages = null;
        long userOverviewUserId = 0;
        DsApiUserOverview userOverview = this.userOverview;
        String displayName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null overview leaves the picture map null and the user id 0.
                if (userOverview != null) {
                    // read userOverview.profilePictureImages
                    userOverviewProfilePictureImages = userOverview.profilePictureImages;
                    // read userOverview.userId
                    userOverviewUserId = userOverview.userId;
                }

                // getDisplayName is called whether or not the overview is null. It needs the
                // context of the root view, so it runs inside this binding pass.
                displayName = DsApiUtilities.getDisplayName(getRoot().getContext(), userOverview);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Receives the picture map and user id read above, which are null and 0 for a null
                // overview. The name view gets whatever getDisplayName returned.
                BindingAdapters.loadImage(this.profilePicture, userOverviewProfilePictureImages, "drawable/ic_user", null, userOverviewUserId, false, "circle", 0);
                TextViewBindingAdapter.setText(this.userName, displayName);
        }
    }
}
