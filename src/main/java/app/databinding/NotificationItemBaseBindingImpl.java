/*
 * Concrete data binding for a notification list item. The item has a header, creator details,
 * context text, an attached document, an action text and a snippet. The constructor maps eighteen
 * view slots, passes seventeen to the base class and keeps the root LinearLayout. The layout has
 * no variables, so its one bound effect sets the attachedDocument background from
 * ThemeResources.getBackgroundDrawable. invalidateAll sets the 0x1 dirty bit, and executeBindings
 * clears the flags under the object lock, then applies the background only if that bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import utils.ThemeResources;

public class NotificationItemBaseBindingImpl extends NotificationItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 17; slots 0 and 1 have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_type, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_top_section, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_creator_image, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_priority_icon, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_creator_name, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_unread_indicator, 7);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_created_date, 8);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_creator_text, 9);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_divider, 10);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_context_title, 11);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_context_text, 12);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.attached_document, 13);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_action_text, 14);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_snippet_view, 15);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_snippet_image, 16);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.notification_snippet_text, 17);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public NotificationItemBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indexed 0 to 17, reaching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NotificationItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, so the slot numbers are mixed: for
        // example, attachedDocument is slot 13 and comes first, while the notification_type view,
        // slot 2, comes sixteenth.
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[14]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[12]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[11]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // attachedDocument receives a binding, so the lookup tag mapBindings used is cleared once
        // the view is captured; the root's tag is cleared the same way just below.
        this.attachedDocument.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind finds attachedDocument and the root already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit that executeBindings
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending; this lock pairs with the writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled here, since the layout declares none.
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
            // Reading and zeroing the flags in one locked step means an invalidateAll that arrives
            // mid-pass leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The drawable is fetched from ThemeResources again only after invalidateAll, since no
        // other path sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

                ViewBindingAdapter.setBackground(this.attachedDocument, ThemeResources.getBackgroundDrawable());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
