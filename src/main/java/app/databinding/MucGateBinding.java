/*
 * Binds a gate screen's two buttons to a fragment. setGateFragment stores the fragment, sets dirty
 * bit 0x1 and asks for a rebind. executeBindings then attaches click listeners that forward each
 * press to the fragment's primary or secondary click handler. invalidateAll uses bit 0x2, and both
 * bits fall under the single mask 0x3, so any change rebinds both buttons. The two listener
 * objects are created lazily once and re-pointed at the current fragment, while the title and body
 * views are located by id but never written here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MucGateBinding extends MucGateFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and body views fill slots 3 and 4 of the five-slot bindings array. Slot 0 is the
     * container, and slots 1 and 2 are the primary and secondary buttons.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.muc_title, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.muc_body, 4);
    }
    private final android.widget.LinearLayout container;
    // reused for every fragment that gets bound
    private SecondaryClickListener mFragmentSecondaryListener;
    /**
     * Created on the first bind that has a non-null fragment, then kept for the life of this
     * binding.
     */
    private PrimaryClickListener mFragmentPrimaryListener;

    /**
     * Id 29 matches the id that setVariable routes to this setter.
     */
    @Override
    public void setGateFragment(com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment GateFragment) {
        this.mGateFragment = GateFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public MucGateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MucGateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.PrimaryButton) bindings[1]
            , (com.garlevio.android.voicestorm.customviews.CustomWebView) bindings[4]
            , (com.garlevio.dscore.ui.components.SecondaryButton) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Forces the first pass to run even if no fragment has been set. With a null fragment,
        // both buttons receive a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Only id 29 is accepted. Any other id returns false and leaves state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setGateFragment((com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the mask under the lock, so a setter running during the pass leaves its
     * bit for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment gateFragment = mGateFragment;
        SecondaryClickListener gateFragmentSecondaryListener = null;
        PrimaryClickListener gateFragmentPrimaryListener = null;

        // Both listeners are prepared only when a fragment exists; otherwise both locals stay
        // null. Example: after setGateFragment(f) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // both listeners are re-pointed at f and reattached.
        if ((dirtyFlags & 0x3L) != 0 && gateFragment != null) {
                if (mFragmentSecondaryListener == null) {
                        mFragmentSecondaryListener = new SecondaryClickListener();
                }
                gateFragmentSecondaryListener = mFragmentSecondaryListener.withFragment(gateFragment);
                if (mFragmentPrimaryListener == null) {
                        mFragmentPrimaryListener = new PrimaryClickListener();
                }
                gateFragmentPrimaryListener = mFragmentPrimaryListener.withFragment(gateFragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryButton.setOnClickListener(gateFragmentPrimaryListener);
            this.secondaryButton.setOnClickListener(gateFragmentSecondaryListener);
        }
    }
    /**
     * Turns a view click into a call on the fragment's secondary handler. One instance is reused
     * across fragments.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment value;
        /**
         * Re-points the listener at the fragment and returns it, or returns null when given null.
         */
        public SecondaryClickListener withFragment(com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0){ 
            // Passes the clicked view through unchanged. value is non-null here because this
            // listener is installed only after a fragment is bound.
            this.value.onSecondaryClick(arg0);
        }
    }
    /**
     * Same shape as SecondaryClickListener, forwarding to onPrimaryClick instead.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment value;
        public PrimaryClickListener withFragment(com.garlevio.android.voicestorm.MUCActivity.MUCGateFragment value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0){ 
            this.value.onPrimaryClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
