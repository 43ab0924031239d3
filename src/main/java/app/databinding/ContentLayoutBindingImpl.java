/*
 * Binds content_layout without variables. The constructor maps eight child views by id into slots
 * 1 to 8 and the root frame into slot 0, then hands all nine to the superclass in slot order.
 * After that, the binding only tracks one dirty flag, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for content_layout with no variables.
 */
public class ContentLayoutBindingImpl extends ContentLayoutBinding {
    /**
     * Maps each child view's id to its slot. The root, slot 0, has no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.content_layout_constraint, 1);
        viewIds.put(R.id.content_layout_title, 2);
        viewIds.put(R.id.content_layout_subtitle, 3);
        viewIds.put(R.id.content_layout_content, 4);
        viewIds.put(R.id.content_layout_caption, 5);
        viewIds.put(R.id.content_layout_icon, 6);
        viewIds.put(R.id.content_layout_footer, 7);
        viewIds.put(R.id.content_layout_footer_text, 8);
    }

    private long dirtyFlags = -1L;

    public ContentLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Nine slots: the root at 0 plus eight id-mapped views at 1 to 8. A count below 9 would
        // leave the casts below out of range.
        this(component, root, mapBindings(component, root, 9, null, viewIds));
    }

    private ContentLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in order 0 to 8, so the superclass's parameter order must match slot
        // order for each cast to hit the right view.
        super(component, root, 0, (FrameLayout) bindings[0], (ConstraintLayout) bindings[1],
                (DsTextView) bindings[2], (DsTextView) bindings[3], (FrameLayout) bindings[4],
                (DsTextView) bindings[5], (ImageView) bindings[6], (FrameLayout) bindings[7],
                (DsTextView) bindings[8]);
        // rootFrame holds slot 0, the root, so this clears the root's binding tag before
        // setRootTag links this binding to it.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the initial -1 to the one flag used, marking a single pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag and hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
