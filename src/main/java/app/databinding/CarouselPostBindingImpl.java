/*
 * Binds a post tile's container, thumbnail and caption with no variables. The constructor maps
 * three slots and passes all of them, the root included, to the base. It then schedules one rebind
 * that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for item_carousel_post with no variables: the container, its thumbnail and caption.
 */
public class CarouselPostBindingImpl extends CarouselPostBinding {
    /**
     * The thumbnail and caption ids take slots 1 and 2, and slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.carousel_post_thumbnail, 1);
        viewIds.put(R.id.carousel_post_caption, 2);
    }

    private long dirtyFlags = -1L;

    public CarouselPostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots, with null for no included layouts.
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private CarouselPostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is handed to the base as well, where it becomes the container field.
        super(component, root, 0, (LinearLayout) bindings[0], (PostImageThumbnail) bindings[1], (DsTextView) bindings[2]);
        // container is the root from slot 0, so this clears the root's mapping tag before
        // setRootTag stores the binding there.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and any value other than 0 counts as pending.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
