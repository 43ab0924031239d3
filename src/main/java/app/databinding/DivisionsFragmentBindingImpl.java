/*
 * Binds a divisions picker screen from four inputs: the user, the owning fragment, a title string
 * and a divisions object. Each setter ORs its own dirty bit (user 0x1, fragment 0x2, title 0x4,
 * divisions 0x8), and invalidateAll sets 0x10. executeBindings then tests one mask per view, and
 * every mask includes 0x10, so only views that depend on a changed input are touched. Selection
 * events from the picker reach the fragment through a single reused SelectionCallback that holds
 * the current fragment.
 */
package app.databinding;

import android.view.View;

public class DivisionsFragmentBindingImpl extends DivisionsFragmentBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings resolves all five slots itself. Slot 4 is kept here as
     * titleText, and slots 0 to 3 go to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final com.garlevio.dscore.ui.components.DsTextView titleText;
    // reused for every fragment that gets bound
    private SelectionCallback mFragmentSelectionCallback;

    /**
     * Sets bit 0x4. Only the title text and its visibility test this bit.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public DivisionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DivisionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DivisionsView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.titleText = (com.garlevio.dscore.ui.components.DsTextView) bindings[4];
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.promptText.setTag(null);
        this.divisionsView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Routes the four variable ids to their setters. Any other id drops the value and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setUser((com.garlevio.dsapi.v1.type.DsApiUser) variable);
        }
        else if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.profile.edit.DivisionsFragment) variable);
        }
        else if (23 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setDivisions((com.garlevio.dsapi.v1.type.DsApiDivisions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(com.garlevio.dsapi.v1.type.DsApiUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setFragment(com.garlevio.android.voicestorm.profile.edit.DivisionsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setDivisions(com.garlevio.dsapi.v1.type.DsApiDivisions Divisions) {
        this.mDivisions = Divisions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.dsapi.v1.type.DsApiUser user = mUser;
        com.garlevio.android.voicestorm.profile.edit.DivisionsFragment fragment = mFragment;
        java.lang.String title = mTitle;
        com.garlevio.dsapi.v1.type.DsApiDivisions divisions = mDivisions;
        java.util.List divisionsUserDivisions = null;
        boolean showPrompt = false;
        java.lang.String promptTextPrompt = null;
        boolean titleNotNull = false;
        SelectionCallback fragmentSelectionCallback = null;

        // Mask 0x19 means user, divisions or full refresh. It is the same mask that guards
        // setDivisions below, so the picker always receives both the divisions and the user's own
        // divisions together. A null user yields a null selected list.
        if ((dirtyFlags & 0x19L) != 0) {

                // read user != null
                boolean userJavaLangObjectNull = false;
                userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                // read user.divisions
                divisionsUserDivisions = user.divisions;
            }
        }
        // Mask 0x18 means divisions or full refresh. shouldShow is called even when divisions is
        // null, and in that case the prompt text stays null.
        if ((dirtyFlags & 0x18L) != 0) {

                showPrompt = com.garlevio.android.voicestorm.customviews.DivisionsView.shouldShow(divisions);
                if (divisions != null) {
                        // read divisions.prompt
                        promptTextPrompt = divisions.prompt;
                }
        }
        // Mask 0x12 means fragment or full refresh. The callback object is created once and then
        // re-pointed at the new fragment. With a null fragment the local stays null, and null is
        // handed to the picker.
        if ((dirtyFlags & 0x12L) != 0) {

                if (fragment != null) {
                        if (mFragmentSelectionCallback == null) {
                                mFragmentSelectionCallback = new SelectionCallback();
                        }
                        fragmentSelectionCallback = mFragmentSelectionCallback.withFragment(fragment);
                }
        }
        // Example: after only setTitle the flags are 0x4. 0x4 & 0x14 is nonzero, while 0x4 & 0x19,
        // 0x4 & 0x18 and 0x4 & 0x12 are all zero, so only titleText is updated.
        if ((dirtyFlags & 0x14L) != 0) {

                // read title != null
                titleNotNull = (title) != (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            // The title view is visible only when a title is present.
            app.bindingadapters.BindingAdapters.setVisible(this.titleText, titleNotNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            app.bindingadapters.BindingAdapters.setVisible(this.container, showPrompt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptText, promptTextPrompt);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.garlevio.android.voicestorm.customviews.DivisionsView.setSelectionCallback(this.divisionsView, fragmentSelectionCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.garlevio.android.voicestorm.customviews.DivisionsView.setDivisions(this.divisionsView, divisions, divisionsUserDivisions);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // forwards selection changes to the bound fragment
    public static class SelectionCallback implements com.garlevio.android.voicestorm.customviews.DivisionsView.SelectionListener {
        /**
         * Latest fragment given to withFragment. onSelectionChanged calls it with no null check,
         * so a fragment must have been bound before the picker fires. executeBindings installs
         * this callback only after binding a non-null fragment.
         */
        private com.garlevio.android.voicestorm.profile.edit.DivisionsFragment value;
        /**
         * Stores the fragment and returns this callback, or null for a null fragment, so the
         * result can go straight to the view.
         */
        public SelectionCallback withFragment(com.garlevio.android.voicestorm.profile.edit.DivisionsFragment value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onSelectionChanged(boolean selected, java.lang.String divisionId){ 
            this.value.onDivisionSelectionChanged(selected, divisionId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
