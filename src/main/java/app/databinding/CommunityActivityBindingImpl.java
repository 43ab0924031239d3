/*
 * Binds the community screen layout. Its one variable, badgeCount, is turned into a color drawable
 * and applied to the collapsing toolbar scrim and to the avatarImage and toolbar backgrounds.
 * Setters and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits under the same lock, applies only what they cover, and then runs the
 * stub's binding if one exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customlayouts.MyCollapsingToolbarLayout;
import com.garlevio.dscore.ui.components.DsTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CommunityActivityBindingImpl extends CommunityActivityBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps ids of views with no expressions to their slot in the 11-entry array that mapBindings
     * fills; slots 0 to 3 are not listed here.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.activity_appbar, 4);
        viewIds.put(R.id.activity_header_name, 5);
        viewIds.put(R.id.activity_community_logo, 6);
        viewIds.put(R.id.activity_tabs, 7);
        viewIds.put(R.id.container, 8);
        viewIds.put(R.id.action_bar_drop_shadow, 9);
        viewIds.put(R.id.profile_community_option_list, 10);
    }

    /**
     * Bit 0x1 marks a badgeCount change and bit 0x2 a full rebind; -1 sets every bit until the
     * constructor's invalidateAll narrows it.
     */
    private long dirtyFlags = -1;

    public CommunityActivityBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));

    }

    private CommunityActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[9], (AppBarLayout) bindings[4], (MyCollapsingToolbarLayout) bindings[1], (ImageView) bindings[6], (FrameLayout) bindings[2], (DsTextView) bindings[5], (TabLayout) bindings[7], (Toolbar) bindings[3], (FrameLayout) bindings[8], (DrawerLayout) bindings[0]
                , new ViewStubProxy((ViewStub) bindings[10]));
        this.collapsingToolbar.setTag(null);
        this.avatarImage.setTag(null);
        this.toolbar.setTag(null);
        this.drawerLayout.setTag(null);
        this.stubProxy.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, but because executeBindings tests 0x3, this
                // alone still refreshes all three backgrounds.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and any other id returns false; a non-Integer value for id 2
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer badgeCount = this.badgeCount;
        // Runs on either bit: after setBadgeCount alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so
        // all three views update. A null badgeCount unboxes to 0, giving a fully transparent
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            this.collapsingToolbar.setContentScrim(Converters.convertColorToDrawable(safeUnbox(badgeCount)));
            ViewBindingAdapter.setBackground(this.avatarImage, Converters.convertColorToDrawable(safeUnbox(badgeCount)));
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(safeUnbox(badgeCount)));
        }
        // getBinding stays null until the stub is inflated, so the stub is skipped until then.
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }
}
