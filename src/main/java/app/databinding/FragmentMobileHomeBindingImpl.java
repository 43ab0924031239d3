/*
 * Binds a scroll view whose linear layout holds two included layouts, a custom page and a quick
 * link, each with its own binding. The parent forwards invalidation, the lifecycle owner and
 * pending checks to both children. Its executeBindings clears its own flags first, then runs each
 * child's pending bindings, content before footer.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_mobile_home: the custom page and, below it, the quick links, both included
 * layouts with bindings of their own.
 */
public class FragmentMobileHomeBindingImpl extends FragmentMobileHomeBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(4);

    static {
        // Both includes sit inside slot 1, the linear layout. They fill slots 2 and 3 in that
        // order, which the constructor casts to the custom page and quick link bindings.
        includes.setIncludes(1, new String[] {"view_custom_page", "view_quick_link"}, new int[] {2, 3},
                new int[] {R.layout.view_custom_page, R.layout.view_quick_link});
    }

    private final LinearLayout contentLayout;
    // 0x1 custom page, 0x2 quick links, 0x4 full rebind
    private long dirtyFlags = -1L;

    public FragmentMobileHomeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Four slots: root scroll view, content layout and the two included bindings. No ids are
        // looked up.
        this(component, root, mapBindings(component, root, 4, includes, null));
    }

    private FragmentMobileHomeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 2 matches the two local field ids that onFieldChange accepts.
        super(component, root, 2, (NestedScrollView) bindings[0], (ViewCustomPageBinding) bindings[2],
                (QuickLinkBinding) bindings[3]);
        scrollView.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        // Marks each child as contained in this binding, so the child's rebind requests go through
        // this parent.
        setContainedBinding(contentBinding);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, a child with pending work makes this
        // return true.
        return contentBinding.hasPendingBindings() || footerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on local field 0 or 1 is handled. For example, local field 1 with fieldId
        // 0 sets 0x2 and returns true, while local field 2 or any other fieldId returns false and
        // sets no flag.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
        executeBindingsOn(footerBinding);
    }
}
