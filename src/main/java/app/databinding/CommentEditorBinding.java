/*
 * Binds a single rich comment editor view and, on each full rebind, sets its hint text color from
 * a color resource. invalidateAll sets the only dirty bit, executeBindings applies the color and
 * clears it, and hasPendingBindings reports whether the word is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.discussions.RichCommentEditorView;

public class CommentEditorBinding extends RichCommentEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so bindings count as pending even before the constructor's
     * invalidateAll narrows the word to bit 1.
     */
    private long mDirtyFlags = -1;

    public CommentEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CommentEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RichCommentEditorView) bindings[0]
        );
        // The editor fills slot 0, the root's slot in the mapped array, so it is the root view
        // itself; its mapping tag is cleared first and setRootTag then stores this binding on it,
        // and the reverse order would erase that reference.
        this.editor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.editor.setHintTextColor(getColorFromResource(this.editor, R.color.primary_gray));
        }
    }
}
