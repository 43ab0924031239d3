/*
 * Concrete data binding for a submit search screen rooted in a NestedScrollView. It holds a title,
 * a height-limited scroll view with a flexbox group, a search container with an edit text and a
 * close icon, and a recycler list, all passed to the parent class. No expressions are bound, so
 * the rebind cycle only clears dirty flags, and callers reach the views through the parent class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class SubmitSearchBinding extends ManagerSubmitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submit_search_title, 1);
    sViewsWithIds.put(R.id.submit_search_scrollview, 2);
    sViewsWithIds.put(R.id.submit_search_target_group, 3);
    sViewsWithIds.put(R.id.submit_search_container, 4);
    sViewsWithIds.put(R.id.submit_search_edit, 5);
    sViewsWithIds.put(R.id.submit_search_close, 6);
    sViewsWithIds.put(R.id.submit_list_recycler, 7);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public SubmitSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the scroll view root at 0 plus the seven ids mapped to 1 through 7; an id
    // mapped past 7 would not fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SubmitSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order differs from slot order: slot 7, the recycler, comes first and
    // slot 1, the title, comes last.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (com.garlevio.android.voicestorm.customviews.ScrollViewWithMaxHeight) bindings[2]
        , (com.google.android.flexbox.FlexboxLayout) bindings[3]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the binding marker tag on the root view once it is held in this field.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit makes hasPendingBindings report true until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // This layout has no variables, and any id is reported as set.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, a rebind only resets the flags, so later calls to hasPendingBindings
      // return false.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
