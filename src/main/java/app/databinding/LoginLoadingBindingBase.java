/*
 * Holds typed references to the login loading screen: a back button, a multi-dot loading view, the
 * community's logo and name, and an included footer. A subclass passes each one to the
 * constructor, and the final fields keep them for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.LogoView;
import com.garlevio.dscore.ui.components.MultiDotLoadingView;

/**
 * The Binding for <code>fragment_login_loading.xml</code>: the community's name and logo while
 * single sign-on loads, and the footer.
 */
public abstract class LoginLoadingBindingBase extends ViewDataBinding {
    @NonNull
    public final IconButton loginBack;
    /**
     * The footer is an included layout, so it is held as its own binding, and its views are
     * reached through that binding.
     */
    @NonNull
    public final IncludeLoginFooterBinding loginFooter;
    @NonNull
    public final MultiDotLoadingView loadingView;
    @NonNull
    public final LogoView communityLogo;
    @NonNull
    public final DsTextView communityName;

    protected LoginLoadingBindingBase(Object bindingComponent, View root, int localFieldCount,
            IconButton loginBack, IncludeLoginFooterBinding loginFooter, MultiDotLoadingView loadingView,
            LogoView communityLogo, DsTextView communityName) {
        super(bindingComponent, root, localFieldCount);
        this.loginBack = loginBack;
        this.loginFooter = loginFooter;
        this.loadingView = loadingView;
        this.communityLogo = communityLogo;
        this.communityName = communityName;
    }
}
