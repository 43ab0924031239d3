/*
 * Binds the compose-post screen without variables. The constructor maps eleven views by id into
 * slots 1 to 11 and passes them to the superclass. executeBindings only clears the dirty flag, and
 * setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Binding for fragment_compose_post with no variables.
 */
public class ComposePostBindingImpl extends ComposePostBinding {
    /**
     * Maps each view id to its slot. Slot 0, the root, has no entry and is found by mapBindings on
     * its own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.editor, 7);
        sViewsWithIds.put(R.id.send_text, 8);
        sViewsWithIds.put(R.id.mention_toggle, 9);
        sViewsWithIds.put(R.id.hint_text, 10);
        sViewsWithIds.put(R.id.counter_text, 11);
    }

    private long dirtyFlags = -1L;

    public ComposePostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven id-mapped views at 1 to 11.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private ComposePostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is not passed; the superclass gets slots 1 to 11 in order, each cast to its view
        // type. If a view in the layout has a different type, construction fails here with
        // ClassCastException.
        super(component, root, 0,
                (com.garlevio.dscore.ui.components.DsTextView) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (com.garlevio.android.voicestorm.customviews.RichUserEditorView) bindings[7],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[8],
                (android.widget.CheckedTextView) bindings[9],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[10],
                (com.garlevio.dscore.ui.components.DsTextView) bindings[11]);
        // The root is not stored in a field, so its binding tag is cleared through the parameter
        // before setRootTag links this binding to it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the initial -1 to the one flag used, so hasPendingBindings stays true until
            // the first pass.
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
        // Nothing is bound, so a pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
