/*
 * Binds the post snippet layout, which declares no variables, so the binding only locates the
 * views and keeps the data binding lifecycle going. The title, image and description are found by
 * id and the root snippet view by tag; executeBindings has nothing to write and just clears the
 * pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PostSnippetView;
import com.garlevio.dscore.ui.components.DsTextView;

public class PostSnippetBinding extends PostSnippetBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.post_snippet_title, 1);
        sViewsWithIds.put(R.id.post_snippet_image, 2);
        sViewsWithIds.put(R.id.post_snippet_description, 3);
    }

    // dirty flags awaiting a rebind
    private long mDirtyFlags = -1L;
    public PostSnippetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root and slots 1 to 3 follow the id
        // table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PostSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DsTextView) bindings[3]
            , (ImageView) bindings[2]
            , (DsTextView) bindings[1]
            , (PostSnippetView) bindings[0]
            );
        this.postSnippetView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the only kind of change is a full refresh.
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
        // Reports every id as set and stores nothing, as there are no fields to hold variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, which keeps hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
