/*
 * Binds a LinearLayout web login screen: close button, padlock icon, address bar text, horizontal
 * progress bar, a progress layout and the WebView. The public constructor maps six ids to slots 1
 * to 6 of a seven-slot array, with the root at slot 0. The private one passes them on in the
 * superclass's order and keeps the root layout. No variables are bound, so the only state is one
 * dirty flag that executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooperhealth.pulseplus.dysi.R;

public class WebLoginBinding extends WebLoginBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.pad_lock, 2);
        sViewsWithIds.put(R.id.address_bar, 3);
        sViewsWithIds.put(R.id.progress_bar_horizontal, 4);
        sViewsWithIds.put(R.id.login_web_progress, 5);
        sViewsWithIds.put(R.id.login_web_view, 6);
    }

    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public WebLoginBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private WebLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's order: address bar (3), close (1), progress layout
        // (5), web view (6), padlock (2) and progress bar (4).
        super(bindingComponent, root, 0
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
                , (android.widget.ImageButton) bindings[1]
                , (com.garlevio.android.voicestorm.customlayouts.ProgressLayout) bindings[5]
                , (android.webkit.WebView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, so hasPendingBindings is true from construction until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
