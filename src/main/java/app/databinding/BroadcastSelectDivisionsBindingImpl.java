/*
 * Ties the Next button's click to the division-selection fragment. setFragment, either directly or
 * through setVariable, stores the fragment and marks a dirty bit. The scheduled executeBindings
 * then turns the stored fragment into the button's click listener. The title, the divisions view
 * and the subtitle are only passed to the base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.BroadcastSelectDivisionFragment;

/**
 * Binds the division step's Next button to its fragment. Bits: 0x1 fragment, 0x2 full rebind.
 */
public class BroadcastSelectDivisionsBindingImpl extends BroadcastSelectDivisionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.broadcast_select_divisions_title, 2);
        sViewsWithIds.put(R.id.broadcast_select_divisions_view, 3);
        sViewsWithIds.put(R.id.broadcast_select_divisions_subtitle, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1 is not in the id table: it is the view that carries the click expression, which
     * mapBindings finds through its binding tag.
     */
    private final View nextButton;
    private long mDirtyFlags = -1L;

    public BroadcastSelectDivisionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in 0, the button in 1, and the three table ids in 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BroadcastSelectDivisionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DivisionsView) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton = (View) bindings[1];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set here, yet executeBindings tests 0x3, so a full invalidate reapplies
            // the listener even when the fragment has not changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 29 is the id under which the fragment variable is registered, and any other id is
        // refused with false.
        if (29 == variableId) {
            setFragment((BroadcastSelectDivisionFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(BroadcastSelectDivisionFragment Fragment) {
        // Stored into the base's field before the bit is marked, so the pass that follows reads
        // the new value.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 29 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setFragment that arrives during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BroadcastSelectDivisionFragment fragment = this.mFragment;
        // Example: after setFragment(f) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener becomes f::onNextClicked. With the flags at 0, the listener is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // A method reference on a null receiver throws NullPointerException as soon as it is
            // evaluated, so a null fragment sets a null listener instead, which clears the click
            // handler.
            this.nextButton.setOnClickListener(fragment != null ? fragment::onNextClicked : null);
        }
    }
}
