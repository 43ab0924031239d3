/*
 * Binds a share screen whose layout includes a nested share-top binding and keeps that inner
 * binding in step with the outer one. Invalidating, executing, checking for pending work and
 * setting the lifecycle owner each forward to shareTop, so callers drive only this outer binding.
 * The included binding is tracked as local field 0. When it reports field id 0, bit 0x1 marks the
 * outer binding dirty. setFragment only stores the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cooperhealth.pulseplus.dysi.R;

public class ShareMoreBinding extends BaseShareMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // The include inside slot 1, the content LinearLayout, puts the share-top layout in slot 2
        // of the bindings array.
        INCLUDES.setIncludes(1, new String[]{"include_share_top"}, new int[]{2}, new int[]{R.layout.include_share_top});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.share_channels_container, 3);
        VIEW_IDS.put(R.id.share_more_text_suggestions, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScroll;

    private long pendingFlags = -1L;
    public ShareMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
        // The inner binding runs after the outer flags are cleared; without this call, the
        // share-top views would never be bound.
        executeBindingsOn(shareTop);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, so a caller that
        // checks only this binding still sees inner changes.
        if (shareTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.sharepost.ShareMoreFragment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.sharepost.ShareMoreFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full invalidate and is separate from bit 0x1, which handleShareTopChange
            // sets.
            pendingFlags = 0x4L;
        }
        // Invalidates the inner binding as well, so a full refresh also reaches the share-top
        // views.
        shareTop.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the inner binding the same owner, so its lifecycle-aware observation follows this
        // screen's lifecycle.
        shareTop.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the share-top binding, the only local field allowed by the
                // count of 1 passed to the base constructor.
                return handleShareTopChange((IncludeShareTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleShareTopChange(IncludeShareTopBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the outer binding dirty; any other id returns false and causes
            // no rebind.
            case 0 :
                synchronized(this) {
                    this.pendingFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private ShareMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passing 1 as the local field count reserves the slot that onFieldChange uses to track
        // the share-top binding.
        super(bindingComponent, root, 1
            , (IncludeShareTopBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.DsButton) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registers shareTop as a contained binding of this one, so the base class treats the two
        // as a single unit.
        setContainedBinding(this.shareTop);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
