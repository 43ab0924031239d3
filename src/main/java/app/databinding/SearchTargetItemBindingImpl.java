/*
 * Binds a search result row: the title shows the target's name with the first case-insensitive
 * match of the query in bold, the check box follows an ObservableBoolean obtained from the
 * TargetViewModel, and the subtitle shows a label from the view model and is hidden when there is
 * none. Each setter records its own dirty bit and requests a rebind; executeBindings takes and
 * clears the bits under the lock, then refreshes only the views whose masks overlap them. The
 * checked value is observed as local field 0, so its changes come back through onFieldChange as
 * bit 0x1.
 */
package app.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview;

import java.util.Locale;

import app.submit.TargetViewModel;

/**
 * Binds one search result: the target's name with the query in bold, what it takes in, and
 * whether it is chosen.
 */
public class SearchTargetItemBindingImpl extends SearchTargetItemBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.item_search_target_check, 1);
        viewIds.put(R.id.item_search_target_title, 2);
        viewIds.put(R.id.item_search_target_subtitle, 3);
    }

    // 0x1: checked field, 0x2: query, 0x4: targetInfo, 0x8: searchTarget, 0x10: everything
    private long dirtyFlags = -1L;

    public SearchTargetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the check box, title and subtitle at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private SearchTargetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the checked ObservableBoolean registered in executeBindings.
        super(bindingComponent, root, 1, (DsApiCheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        // Returns false for every id, so the variables are set only through their typed setters.
        return false;
    }

    @Override
    public void setQuery(@Nullable String query) {
        this.query = query;
        markDirty(0x2L);
    }

    @Override
    public void setTargetInfo(@Nullable DsApiTargetInfoOverview targetInfo) {
        this.targetInfo = targetInfo;
        markDirty(0x4L);
    }

    @Override
    public void setSearchTarget(@Nullable TargetViewModel searchTarget) {
        this.searchTarget = searchTarget;
        markDirty(0x8L);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a fieldId 0 change of local field 0, the registered checked value, is handled.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing together under the lock means a setter called during the pass
            // sets a bit that the next pass will see.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x16 is everything, targetInfo or query: a new query alone (0x2) refreshes the title and
        // leaves the check box and subtitle untouched.
        if ((flags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(titleText, highlighted(targetInfo != null ? targetInfo.name : null, query));
        }
        if ((flags & 0x1dL) != 0) {
            // 0x1d covers everything, searchTarget, targetInfo and the checked field itself; a
            // null searchTarget yields null, which unchecks the box.
            ObservableBoolean checked = searchTarget != null ? searchTarget.getChecked(targetInfo) : null;
            // Registering as local field 0 swaps the observed object, so changes of the previous
            // value no longer reach onFieldChange.
            updateRegistration(0, checked);
            CompoundButtonBindingAdapter.setChecked(targetCheckBox, checked != null && checked.get());
        }
        if ((flags & 0x1cL) != 0) {
            // The label needs both searchTarget and targetInfo; if either is null, or the label
            // holds null, the subtitle gets null text and is set to GONE.
            ObservableField<String> label = searchTarget != null && targetInfo != null ? searchTarget.getLabel(targetInfo.id) : null;
            String text = label != null ? label.get() : null;
            TextViewBindingAdapter.setText(subtitleText, text);
            subtitleText.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
    }

    /* The name with the first match of the query in bold. */
    private static CharSequence highlighted(String name, String query) {
        // A null name, or a null or empty query, returns the name as a plain string.
        if (name == null || query == null || query.isEmpty()) {
            return name;
        }
        // Both sides are lowered with Locale.ROOT so the match does not depend on the device
        // language; name "Cardiology" with query "DIO" gives start 3, so characters 3 to 6, "dio",
        // are bolded.
        int start = name.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return name;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
