/*
 * Binds login_title_helper, a FrameLayout holding one title text. setTitle and setTitleResId store
 * a value and set a dirty bit, and executeBindings, run after requestRebind, writes the text once
 * per pass. A string title takes priority over a resource id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for login_title_helper: the title text, given as a string or, when there is none, as a
 * string resource id.
 */
public class LoginTitleHelperBindingImpl extends LoginTitleHelperBinding {
    private final DsTextView titleView;
    // 0x1 title, 0x2 title resource id, 0x4 full rebind
    private long dirtyFlags = -1L;

    public LoginTitleHelperBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private LoginTitleHelperBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[0]);
        helperLayout.setTag(null);
        titleView = (DsTextView) bindings[1];
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Returns false for every id, so no value given through setVariable is applied; setTitle
        // and setTitleResId are the only setters.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTitleResId(@Nullable Integer titleResId) {
        mTitleResId = titleResId;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x7 covers all three bits, so a change to either value, or a full rebind, rewrites the
        // title.
        if ((flags & 0x7L) != 0) {
            // The resource id is used only when no string is set. For example, a null title with
            // an id set shows that string resource, and when both are null, setText(null) leaves
            // the text empty.
            if (mTitle == null && mTitleResId != null) {
                titleView.setText(mTitleResId);
            } else {
                titleView.setText(mTitle);
            }
        }
    }
}
