/*
 * Keeps the two text views of a dual-text item as final fields, set once by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_dual_text.xml</code>: two texts, one above the other.
 */
public abstract class DualTextBinding extends ViewDataBinding {
    @NonNull
    public final DsTextView primaryText;
    @NonNull
    public final DsTextView secondaryText;

    /**
     * Both views share a type, so swapping the arguments compiles but binds each field to the
     * other view.
     */
    protected DualTextBinding(Object bindingComponent, View root, int localFieldCount,
            DsTextView primaryText, DsTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
