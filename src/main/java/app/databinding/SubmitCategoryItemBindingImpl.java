/*
 * Binds a category row of the submit screen: the label shows the category name and the check box
 * shows whether the SubmitCategoriesFragment has it selected. The check box's listener is a
 * CheckedChangeListener that calls back into this binding, which passes the new state to the
 * fragment with the category. Setters mark their bit and request a rebind; executeBindings clears
 * the bits and refreshes the label, the checked state and, on a full pass only, the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.SubmitCategoriesFragment;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import app.callback.CheckedChangeListener;

/**
 * Binds one category row: its name, whether it is chosen, and the check box's changes to the
 * fragment.
 */
public class SubmitCategoryItemBindingImpl extends SubmitCategoryItemBinding implements CheckedChangeListener.CheckedChangeHandler {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.submit_category_check, 1);
        viewIds.put(R.id.submit_category_label, 2);
    }

    private final CompoundButton.OnCheckedChangeListener checkedListener;
    // 0x1: fragment, 0x2: category, 0x4: everything
    private long dirtyFlags = -1L;

    public SubmitCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the check box at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SubmitCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Built once with source id 1 and reused; it is attached to the check box only when the
        // full-pass bit 0x4 is set.
        checkedListener = new CheckedChangeListener(this, 1);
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
        return false;
    }

    @Override
    public void setFragment(@Nullable SubmitCategoriesFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCategory(@Nullable DsApiCategory category) {
        this.category = category;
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
        // 0x6 is category or everything; a new fragment alone (0x1) leaves the label as it is.
        if ((flags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(label, category != null ? category.name : null);
        }
        // 0x7 includes the fragment bit too, since the selection is asked of the fragment; a null
        // fragment or category unchecks the box.
        if ((flags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, fragment != null && category != null && fragment.isCategorySelected(category));
        }
        if ((flags & 0x4L) != 0) {
            // The listener is attached after setChecked, so the check set on the first pass does
            // not reach the fragment.
            CompoundButtonBindingAdapter.setListeners(checkBox, checkedListener, null);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // Changes made while no fragment or category is bound are dropped.
        if (fragment != null && category != null) {
            fragment.onCategoryChecked(category, checked);
        }
    }
}
