/*
 * Binds the share post screen: a relative layout root with an included share header and eight
 * views found by id. It holds no variables and keeps a two-bit flag. Invalidation and the
 * lifecycle owner are forwarded to the header binding, whose pending work also counts as this
 * binding's. A rebind clears the flags and then runs the header's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_share_post_v8 with no variables; the included share header keeps its own
 * flags.
 */
public class FragmentSharePostBindingImpl extends FragmentSharePostBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include is declared on slot 0, the root, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"include_share_top"}, new int[] {1}, new int[] {R.layout.include_share_top});
        // These ids fill slots 2 to 9, which the constructor casts in the same order after the
        // header and root.
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.actions_row, 3);
        sViewsWithIds.put(R.id.share_row, 4);
        sViewsWithIds.put(R.id.share_label, 5);
        sViewsWithIds.put(R.id.share_details_row, 6);
        sViewsWithIds.put(R.id.impressions_row, 7);
        sViewsWithIds.put(R.id.status_label, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    private long dirtyFlags = -1L;

    public FragmentSharePostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Ten slots: root, header binding and the eight views found by id.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSharePostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, the one onFieldChange watches. In the base constructor's order the
        // header comes first and the root second.
        super(component, root, 1,
                (IncludeShareTopBinding) bindings[1],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[8],
                (android.widget.ProgressBar) bindings[9]);
        // Marks the header as contained, so its rebind requests go through this binding.
        setContainedBinding(this.headerBinding);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full invalidation and 0x1 for a change on local field 0.
            // executeBindings clears both without reading them.
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 counts. For example, (0, 0) sets 0x1 and returns true,
        // while (0, 3) or (1, 0) leave the flags alone and return false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
}
