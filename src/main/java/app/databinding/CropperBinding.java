/*
 * Binds a cropping layout that has no variables: the constructor finds its views and hands them to
 * the base class, and executeBindings only clears the pending bit because there are no expressions
 * to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public class CropperBinding extends CropperBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps ids to slots 1–5 of a 6-slot array; slot 0 is the root LinearLayout, which mapBindings
   * finds through its binding tag.
   */
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.crop_container, 1);
    viewIdToIndex.put(R.id.cropper_view, 2);
    viewIdToIndex.put(R.id.crop_overlay_view, 3);
    viewIdToIndex.put(R.id.overlay_circle, 4);
    viewIdToIndex.put(R.id.image, 5);
  }

  private long dirtyFlags = -1L;

  private final LinearLayout container;
  public CropperBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
        includedLayouts, viewIdToIndex));
  }

  private CropperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[1],
        (com.garlevio.android.voicestorm.crop.CropOverlayView) bindings[3],
        (com.garlevio.android.voicestorm.crop.CropperView) bindings[2],
        (android.widget.ImageView) bindings[5],
        (android.widget.RelativeLayout) bindings[4]
    );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears it.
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
    // There are no variables here; nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions, binding only resets the bits so that hasPendingBindings turns false.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
