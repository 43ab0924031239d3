/*
 * Data binding for the about layout, with one variable: the tint colour. Pending work is tracked
 * in dirtyFlags bits: setTintColor sets 0x1 and invalidateAll sets 0x2, and both then request a
 * rebind. executeBindings takes and clears the flags under the lock, then applies the tint if
 * either bit was set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for the about layout: the logo takes the tint colour; null leaves it untinted.
 */
public class AboutBindingImpl extends AboutBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.about_version, 1);
        viewIds.put(R.id.about_logo, 2);
        viewIds.put(R.id.about_copyright, 3);
        viewIds.put(R.id.about_license, 4);
    }

    private final LinearLayout rootView;
    // 0x1 tint colour, 0x2 full rebind
    private long dirtyFlags = -1L;

    public AboutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root plus the four mapped views.
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    private AboutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to react
        // to.
        super(component, root, 0, (DsTextView) bindings[1], (ImageView) bindings[2], (DsTextView) bindings[3],
                (DsTextView) bindings[4]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping a pending 0x1; nothing is lost, since both
            // bits lead to the same work.
            dirtyFlags = 0x2L;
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
        // Refuses every id, so the tint can be set only through setTintColor.
        return false;
    }

    @Override
    public void setTintColor(@Nullable Integer color) {
        tintColor = color;
        synchronized (this) {
            // The OR keeps any pending full-rebind bit.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change made after this
            // point sets a fresh bit and gets its own rebind.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The mask 0x3 covers both bits: flags of 0x2 after invalidateAll, or 0x1 after
        // setTintColor, each reapply the tint.
        if ((flags & 0x3L) != 0) {
            ImageViewCompat.setImageTintList(logoImage,
                    tintColor != null ? ColorStateList.valueOf(tintColor) : null);
        }
    }
}
