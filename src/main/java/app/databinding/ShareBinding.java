/*
 * Binds the share layout. Its root is a ShareView in slot 0, and its twelve other views are found
 * by id through viewIdMap. It has no variables or observables, so executeBindings has nothing to
 * apply and only clears the dirty mask. hasPendingBindings is therefore true from construction
 * until that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.feed.ShareView;
import com.garlevio.dscore.ui.components.DsTextView;

public class ShareBinding extends PollOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each id to its slot. Slots 1 to 12 come from these entries, and slot 0 comes from the
   * root's binding tag.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.share_text_container, 1);
    viewIdMap.put(R.id.share_text, 2);
    viewIdMap.put(R.id.share_points, 3);
    viewIdMap.put(R.id.share_channels_container, 4);
    viewIdMap.put(R.id.share_twitter_container, 5);
    viewIdMap.put(R.id.share_twitter_button, 6);
    viewIdMap.put(R.id.share_linkedin_container, 7);
    viewIdMap.put(R.id.share_linkedin_button, 8);
    viewIdMap.put(R.id.share_facebook_container, 9);
    viewIdMap.put(R.id.share_facebook_button, 10);
    viewIdMap.put(R.id.share_all_container, 11);
    viewIdMap.put(R.id.share_all_button, 12);
  }

  private long mDirtyFlags = -1L;

  public ShareBinding(DataBindingComponent bindingComponent, View root) {
    // Uses thirteen slots: the tagged root plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }
  private ShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order from the slots, so each cast must pair
    // the right slot with the right parameter. Many neighbouring parameters are LinearLayout or
    // ImageButton, so a swapped pair would still compile.
    super(bindingComponent, root, 0
        , (ShareView) bindings[0]
        , (ImageButton) bindings[12]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[4]
        , (ImageButton) bindings[10]
        , (LinearLayout) bindings[9]
        , (ImageButton) bindings[8]
        , (LinearLayout) bindings[7]
        , (DsTextView) bindings[3]
        , (DsTextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageButton) bindings[6]
        , (LinearLayout) bindings[5]
        );
    this.shareView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
