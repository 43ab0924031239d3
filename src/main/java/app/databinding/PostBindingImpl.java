/*
 * Binds a post summary row made of an author view, a title and an included statistics layout.
 * mapBindings fills four slots: author and title by id, and the statistics layout from the include
 * table, which yields its own binding. The author binding is created here from its view with
 * PostAuthorBinding.bind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to that footer binding, so one call on this binding covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cooperhealth.pulseplus.dysi.R;

import sharing.CategoryPresenter;

/**
 * Binding for item_post_summary: a post's author and title over its included statistics row. The
 * view model is only kept; the included binding keeps its own flags.
 */
public class PostBindingImpl extends PostBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under root index 0, is tagged view_post_statistics, goes into slot 3
        // and inflates R.layout.view_post_statistics.
        sIncludes.setIncludes(0, new String[] {"view_post_statistics"}, new int[] {3}, new int[] {R.layout.view_post_statistics});
        sViewsWithIds.put(R.id.post_author_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    private long dirtyFlags = -1L;

    public PostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private PostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                PostAuthorBinding.bind((View) bindings[1]),
                (com.garlevio.dscore.ui.components.DsTextView) bindings[2],
                (PostStatisticsBindingBase) bindings[3]);
        // Registers this binding as the footer's container, so a rebind the footer requests is
        // forwarded to this binding.
        setContainedBinding(this.footerBinding);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The footer is invalidated before the rebind request, so the coming pass finds its flags
        // already set.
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
        return footerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable CategoryPresenter viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the one observed field the constructor reserved, and fieldId 0 is the
        // catch-all id for a whole-object change. Returning true asks for a rebind.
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
        // This layout's own flags are discarded unread, so only the footer's pending bindings
        // actually run.
        executeBindingsOn(footerBinding);
    }
}
