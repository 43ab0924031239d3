/*
 * Binds a notification list item. The constructor collects twelve views into the base class: the
 * root in slot 0 and the rest by id. The only binding expression sets the bottom padding view's
 * background from the current theme drawable. Since there are no variables, that expression runs
 * after invalidateAll sets bit 0x1, which the constructor does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

import utils.ThemeResources;

public class NotificationItemBinding extends NotificationItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps ids to slots 1–11 of a 12-slot array; slot 0 is the root ConstraintLayout, which
   * mapBindings finds through its binding tag.
   */
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.top_padding, 1);
    viewIdToIndex.put(R.id.notification_unread_indicator, 2);
    viewIdToIndex.put(R.id.notification_icon, 3);
    viewIdToIndex.put(R.id.notification_award_icon, 4);
    viewIdToIndex.put(R.id.notification_image, 5);
    viewIdToIndex.put(R.id.notification_title, 6);
    viewIdToIndex.put(R.id.notification_pinned, 7);
    viewIdToIndex.put(R.id.notification_text, 8);
    viewIdToIndex.put(R.id.notification_created_date, 9);
    viewIdToIndex.put(R.id.notification_action_text, 10);
    viewIdToIndex.put(R.id.bottom_padding, 11);
  }

  private long dirtyFlags = -1L;

  public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
        includedLayouts, viewIdToIndex));
  }

  private NotificationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.view.View) bindings[11],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[10],
        (com.garlevio.android.voicestorm.customviews.AwardIconView) bindings[4],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[9],
        (android.widget.FrameLayout) bindings[3],
        (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[7],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[8],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[6],
        (android.view.View) bindings[2],
        (android.view.View) bindings[1]
    );
    // Only bottomPadding has an expression, so it is the only child whose binding tag is cleared.
    this.bottomPadding.setTag(null);
    setRootTag(root);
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
    // Bits are copied and cleared under the lock before any view is touched, so a concurrent
    // invalidateAll schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The drawable is read from ThemeResources at bind time, so a theme change reaches this view
    // only after invalidateAll and another rebind.
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomPadding, ThemeResources.getBackgroundDrawable());
    }
  }
}
