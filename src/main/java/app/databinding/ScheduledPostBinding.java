/*
 * Concrete data binding for a scheduled post layout. Its FrameLayout root holds a LinearLayout
 * background, plus title, date, edit button, channel icon and share stats views exposed through
 * the parent class. It binds no variables, and its only work is setting the background layout's
 * drawable from utils.ThemeResources. invalidateAll sets the single dirty bit; executeBindings
 * applies the background when it sees that bit, and the flags stay clear until the next
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class ScheduledPostBinding extends SubmitTargetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.share_channel_icons, 2);
    sViewsWithIds.put(R.id.post_title, 3);
    sViewsWithIds.put(R.id.share_stats, 4);
    sViewsWithIds.put(R.id.scheduled_date, 5);
    sViewsWithIds.put(R.id.scheduled_edit, 6);
  }

  // views for binding
  @NonNull
  private final android.widget.FrameLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout backgroundLayout;

  public ScheduledPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, the background layout at 1 with no id entry, and the five ids
    // mapped to 2 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ScheduledPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes its views in parameter order, not slot order: slot 3 title, 5 date, 6 edit
    // button, 2 channel icons, 4 share stats.
    super(bindingComponent, root, 0
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
        , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backgroundLayout = (android.widget.LinearLayout) bindings[1];
    // This layout is kept in this class because executeBindings writes its background.
    this.backgroundLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Taking and clearing the flags under the lock means a concurrent invalidateAll sets a new
      // bit and leads to another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The drawable is fetched again on each rebind with bit 0x1 set, so a new value from
      // ThemeResources appears only after invalidateAll.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, utils.ThemeResources.getBackgroundDrawable());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
