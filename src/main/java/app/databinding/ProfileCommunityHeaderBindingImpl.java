/*
 * Fills the header's name text from the user held by a SessionManager, and paints the root
 * LinearLayout with a colour. setItem and setColor each store their value, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose bits are set. Bit 0x4, set by invalidateAll, makes both views refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiUser;

import session.SessionManager;

/**
 * Binds the drawer header (<code>profile_community_header.xml</code>): the signed-in user's name
 * on the header colour.
 */
public class ProfileCommunityHeaderBindingImpl extends AbstractPickerItemBinding {
    /**
     * Maps view ids to binding slots 1 to 3. Slot 0 is the root, which is why mapBindings is asked
     * for 4 slots.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.profile_community_header_image, 1);
        viewIds.put(R.id.profile_community_header_name, 2);
        viewIds.put(R.id.profile_community_header_points, 3);
    }

    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public ProfileCommunityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ProfileCommunityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and the points text are handed to the base class but never written here; only
        // titleView and rootView change in executeBindings.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (DsTextView) bindings[2], (DsTextView) bindings[3]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x4, which both branches of
        // executeBindings test, and schedules the first pass after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so values reach this binding only through setItem and
        // setColor.
        return false;
    }

    @Override
    public void setItem(@Nullable SessionManager item) {
        pickerItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setColor(@Nullable Integer color) {
        colorValue = color;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read on every pass, whatever the flags; a null item or a null user gives a null name
        // text.
        DsApiUser user = pickerItem != null ? pickerItem.getUser() : null;
        // 0x5 means item or full rebind. For example, after only setColor the flags are 0x2: 0x2 &
        // 0x5 is 0, so the name is left as it is, while 0x2 & 0x6 is 2, so the background is
        // redone.
        if ((flags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(titleView, user != null ? user.displayName : null);
        }
        // A null colour skips the call, so the root keeps whatever background it had before.
        if ((flags & 0x6L) != 0 && colorValue != null) {
            ViewBindingAdapter.setBackground(rootView, Converters.convertColorToDrawable(colorValue));
        }
    }
}
