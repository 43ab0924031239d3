/*
 * Concrete data binding for a public feed screen. The constructor maps seven view slots: the feed
 * list, a sign-in frame with helper text and a button, a create-account link and a loading
 * indicator. It passes six of them to the base class and keeps the root ConstraintLayout itself.
 * With no variables or expressions bound, invalidateAll only sets the 0x1 dirty bit and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PublicFeedBinding extends PublicNewsFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 6; slot 0, the root, is found without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.public_feed_list, 1);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.sign_in_frame, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.sign_in_helper_text, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.sign_in_button, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.public_feed_create_account_link, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.lower_feed_loading, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PublicFeedBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PublicFeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, so the loading indicator, slot 6,
        // comes first and the feed list, slot 1, comes third.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , (com.garlevio.dscore.ui.components.TextButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.garlevio.dscore.ui.components.PrimaryButton) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            );
        // The root is kept here because the base constructor takes no root argument, and its
        // lookup tag is cleared once it is captured.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit used, so hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
