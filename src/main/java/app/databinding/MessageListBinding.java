/*
 * Binds a conversation message list layout and exposes its warning text, loading bar, recycler
 * view and message bar container. No view is bound to data here: executeBindings only clears the
 * dirty bits. setFragment stores the fragment without marking anything dirty or requesting a
 * rebind. The constructor maps views through VIEW_IDS, tags the root and calls invalidateAll,
 * which sets bit 0x2 and schedules one rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class MessageListBinding extends BaseMessageListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.warning_text, 1);
        VIEW_IDS.put(R.id.upper_message_loading_bar, 2);
        VIEW_IDS.put(R.id.recycler_view, 3);
        VIEW_IDS.put(R.id.message_bar_container, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long pendingFlags = -1L;
    public MessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view depends on them; this pass
        // only marks the binding as up to date.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 29 is the fragment variable id, the same id the other bindings here use for their
        // fragment.
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.messaging.ConversationMessageListFragment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.messaging.ConversationMessageListFragment Fragment) {
        // This setter does not request a rebind, so it has no effect on hasPendingBindings; the
        // stored fragment only serves code that reads the field.
        this.fragment = Fragment;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base parameters take slots 4, 3, 2 and 1 in that order: container, recycler view,
        // loading bar, then warning text.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
            );
        // Slot 0 holds the root RelativeLayout, which is kept in a private field here; its tag is
        // cleared once it has been found.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
