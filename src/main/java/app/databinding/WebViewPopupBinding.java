/*
 * Binds a web view popup layout made of a container frame, a WebView and a close image. It
 * declares no variables or observed fields: setVariable accepts any id and stores nothing, and
 * executeBindings only clears the dirty bits. The constructor maps views through VIEW_IDS, clears
 * the container's tag, tags the root and calls invalidateAll. That sets bit 0x1 and schedules a
 * rebind that leaves the views unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class WebViewPopupBinding extends BaseWebViewPopupBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.web_view_popup_webview, 1);
        VIEW_IDS.put(R.id.web_view_popup_close_x, 2);
    }

    /**
     * Starts at -1, fully dirty, until the first executeBindings clears it.
     */
    private long pendingFlags = -1L;
    public WebViewPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    @Override
    protected void executeBindings() {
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
        // Returns true for every id, so the result cannot tell a caller whether the variable
        // belongs to this layout.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private WebViewPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The container is slot 0, found by tag as the root; the WebView and close image come from
        // VIEW_IDS slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.webkit.WebView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.popupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
