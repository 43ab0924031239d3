/*
 * Maps a share layout into the HeaderBinding fields: a ForegroundImageView image, a note TextView
 * and a title TextView, with the root LinearLayout kept here. There are no variables. The three
 * inner views are found by id into fixed slots, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class ShareBindingImpl extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Note is slot 1, image slot 2 and title slot 3; each slot must match its cast in the
        // constructor.
        sViewsWithIds.put(R.id.share_note, 1);
        sViewsWithIds.put(R.id.share_image, 2);
        sViewsWithIds.put(R.id.share_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public ShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View boundView) {
        // 4 slots: the root at 0 plus the three id-mapped views.
        this(bindingComponent, boundView, mapBindings(bindingComponent, boundView, 4, sIncludes, sViewsWithIds));
    }
    private ShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass order of image, note, title, which differs from slot order, so
        // the indices read 2, 1, 3.
        super(bindingComponent, root, 0
            , (com.garlevio.android.voicestorm.customviews.ForegroundImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is not a superclass field, so it is kept here and its tag is cleared before
        // setRootTag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; without it hasPendingBindings would keep returning
        // true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
