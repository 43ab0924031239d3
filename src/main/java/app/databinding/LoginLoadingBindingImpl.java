/*
 * Binds the login loading screen, whose layout includes a login footer that has its own nested
 * binding. There are no binding variables. mapBindings fills six slots: the footer goes in slot 1,
 * and slots 2 to 5 hold the back button, the community name, the logo and the loading indicator.
 * The footer is local field 0. When it changes, dirty bit 0x1 is set, and invalidateAll sets bit
 * 0x2. Invalidation, pending checks, lifecycle owner and bind passes all reach the footer too.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class LoginLoadingBindingImpl extends LoginLoadingBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six entries to match the bindings array. The root at index 0 contains the
        // include_login_footer include, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_login_footer"},
            new int[] {1},
            new int[] {com.cooperhealth.pulseplus.dysi.R.layout.include_login_footer});
        // Views found by id fill slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_back, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_loading_sso_community_name, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_loading_sso_community_logo, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.login_loading_sso_community_loading, 5);
    }
    /**
     * Bit 0x1 means the footer binding changed and bit 0x2 means invalidateAll. The initial -1
     * keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the footer binding, handled in onFieldChange as field
        // 0.
        super(bindingComponent, root, 1
            , (com.garlevio.dscore.ui.components.IconButton) bindings[2]
            , (IncludeLoginFooterBinding) bindings[1]
            , (com.garlevio.dscore.ui.components.MultiDotLoadingView) bindings[5]
            , (com.garlevio.dscore.ui.components.LogoView) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        // Registers the footer as a contained binding; executeBindings below drives its passes.
        setContainedBinding(this.loginFooter);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the footer as well means the next bind pass refreshes both layouts.
        loginFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer's pending work also counts, even when this binding's own flags are 0.
        if (loginFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same lifecycle owner, so any observation inside it follows this
        // screen's lifecycle.
        loginFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The footer is the only local field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginFooter((IncludeLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginFooter(IncludeLoginFooterBinding LoginFooter, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True reports the change; other field ids leave the flags untouched.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears its own flags before running the footer's pending bindings.
        executeBindingsOn(loginFooter);
    }
}
