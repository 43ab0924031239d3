/*
 * Keeps references to a frame, a list, and an empty-state panel with its image, main text and
 * hint. The layout has no variables, so which of the list or the panel shows is decided by whoever
 * holds this binding, through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>view_empty_state.xml</code>: a list, and the image and texts shown while it
 * is empty.
 */
public abstract class BaseEmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final DsTextView emptyStateHint;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final DsTextView emptyStateText;

    /**
     * Takes every view in declaration order and only stores it; no view's state is changed here.
     */
    protected BaseEmptyStateBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, RecyclerView recyclerView, LinearLayout emptyLayout,
            DsTextView emptyStateHint, ImageView emptyStateImage, DsTextView emptyStateText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyStateHint = emptyStateHint;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateText = emptyStateText;
    }
}
