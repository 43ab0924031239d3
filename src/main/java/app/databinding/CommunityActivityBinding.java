/*
 * Holds the community screen's views: an app bar with a collapsing toolbar, logo, header name and
 * tabs, plus the content container, the drawer and a proxy for the drawer's option-list stub. The
 * one variable, badgeCount, is set through setBadgeCount, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlevio.android.voicestorm.customlayouts.MyCollapsingToolbarLayout;
import com.garlevio.dscore.ui.components.DsTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The Binding for <code>activity_community.xml</code>: app bar, content and the drawer's option
 * list stub.
 */
public abstract class CommunityActivityBinding extends ViewDataBinding {
    @NonNull
    public final View actionBarDropShadow;
    @NonNull
    public final AppBarLayout activityAppbar;
    @NonNull
    public final MyCollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView communityLogo;
    @NonNull
    public final FrameLayout avatarImage;
    @NonNull
    public final DsTextView headerName;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Kept as a proxy, not the stubbed view itself, because the stub's layout and binding exist
     * only after the stub inflates.
     */
    @NonNull
    public final ViewStubProxy stubProxy;

    /**
     * An Integer, so it may be null. The shown subclass applies it as a color through safeUnbox,
     * so null becomes 0.
     */
    protected Integer badgeCount;

    /**
     * Each view is stored once in a final field. The subclass passes them from its slot array in
     * this parameter order.
     */
    protected CommunityActivityBinding(Object bindingComponent, View root, int localFieldCount,
            View actionBarDropShadow, AppBarLayout activityAppbar, MyCollapsingToolbarLayout collapsingToolbar,
            ImageView communityLogo, FrameLayout avatarImage, DsTextView headerName, TabLayout tabs,
            Toolbar toolbar, FrameLayout container, DrawerLayout drawerLayout, ViewStubProxy stubProxy) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarDropShadow = actionBarDropShadow;
        this.activityAppbar = activityAppbar;
        this.collapsingToolbar = collapsingToolbar;
        this.communityLogo = communityLogo;
        this.avatarImage = avatarImage;
        this.headerName = headerName;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.stubProxy = stubProxy;
    }

    /**
     * Stores the value for the next binding pass; null is allowed.
     */
    public abstract void setBadgeCount(@Nullable Integer badgeCount);
}
