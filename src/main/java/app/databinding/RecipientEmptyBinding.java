/*
 * Concrete binding for the empty-recipients item: it maps the root FrameLayout and one text view
 * and binds no data. Its rebind cycle therefore only tracks whether a pass is pending.
 * invalidateAll sets a single dirty bit, hasPendingBindings reports it, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class RecipientEmptyBinding extends ItemRecipientsEmptyBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The text view is found by id and lands in slot 1 of the array that mapBindings fills; slot 0
    // is the root, which is why the array size passed below is 2.
    sViewsWithIds.put(R.id.item_recipient_empty_text, 1);
  }

  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public RecipientEmptyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecipientEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DsTextView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the single bit 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on data, so a pass only clears the pending flag.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
