/*
 * Binds a directory user and its directory group onto a list row: the avatar image, the row
 * background and the row's visibility. Each setter stores its value, sets a dirty bit under the
 * object lock and requests a rebind. executeBindings later copies and clears the bits in one
 * locked step, then updates only the views whose inputs changed. The constructor maps the inflated
 * views into the superclass fields, clears their lookup tags and invalidates everything, so the
 * first pass sets all three outputs.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.Map;

import directory.DirectoryGroup;
import utils.ThemeResources;

public class DirectoryUserBinding extends UserDirectoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots in the array that mapBindings fills. Slots 0 and 1, the root and the
        // avatar, are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.directory_user_username, 2);
        sViewsWithIds.put(R.id.directory_user_property, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DirectoryUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DsApiDirectoryUser user = this.user;
        final DirectoryGroup directoryGroup = this.directoryGroup;
        Map avatarUrls = null;
        long userUserId = 0L;
        boolean userPresent = false;

        // Any of the three bits changes the avatar inputs. With no user, the id stays 0 and the
        // URLs come from directoryGroup.avatarUrls(null).
        if ((dirtyFlags & 0x7L) != 0) {
                if (user != null) {
                    userUserId = user.userId;
                }
                if (directoryGroup != null) {
                    avatarUrls = directoryGroup.avatarUrls(user);
                }
                // userPresent needs both a non-null user and a cause that affects visibility,
                // meaning a user change or invalidate-all.
                if ((dirtyFlags & 0x5L) != 0 && user != null) {
                    userPresent = true;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.loadImage(this.avatar, avatarUrls, "drawable/ic_user", null, userUserId, false, "circle", 0);
        }
        // The background is read from ThemeResources only on invalidate-all, never on a variable
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, ThemeResources.getBackgroundDrawable());
        }
        // Worked cases: setDirectoryGroup alone sets 0x2, so only the avatar reloads.
        // setUser(null) sets 0x1 and hides the row, because userPresent stays false.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.rootLayout, userPresent);
        }
    }
    // bit 0: user changed, bit 1: directoryGroup changed, bit 2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setUser(@Nullable DsApiDirectoryUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable matches for the user.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDirectoryGroup(@Nullable DirectoryGroup directoryGroup) {
        this.directoryGroup = directoryGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setUser((DsApiDirectoryUser) variable);
        }
        else if (75 == variableId) {
            setDirectoryGroup((DirectoryGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    private DirectoryUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (DsTextView) bindings[3]
            , (DsTextView) bindings[2]
        );
        // Clears the binding marker that mapBindings used to find this view.
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
