/*
 * Binds one row of a tag selection list. The row shows a DsApiPostTag's name and reports checkbox
 * changes to a TagSelectionViewModel. setPostTag and setTagItem store their values and set dirty
 * bits. executeBindings writes the name when the tag changed and attaches the checked-change
 * listener only on a full invalidate. When the box is toggled, onCheckedChanged passes the current
 * tag and the new checked state to the view model, and no code here sets the checkbox's checked
 * state from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.CheckedChangeListener;
import com.cooperhealth.pulseplus.dysi.R;

public class SubmitTagBinding extends ItemSubmitTagsListBinding implements CheckedChangeListener.CheckedChangeHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the divider is found by id. Slots 1 and 2 hold the name text and the checkbox, and slot
    // 0 holds the root, which gives the 4 slots mapped below.
    sViewsWithIds.put(R.id.item_submit_tag_divider, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Built with this class as the handler and source id 1; onCheckedChanged does not test the id.
   */
  private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;

  /**
   * Bit meanings: 0x1 is a new post tag, 0x2 is a new tag item, and 0x4 is the full invalidate the
   * constructor sets.
   */
  private long dirtyFlags = -1L;

  public SubmitTagBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SubmitTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.tagCheckBox.setTag(null);
    this.tagName.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.checkedChangeListener = new CheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
      // 51 and 75 are the ids that setPostTag and setTagItem also report through
      // notifyPropertyChanged; any other id returns false.
      if (51 == variableId) {
        setPostTag((com.garlevio.dsapi.v1.type.DsApiPostTag) variable);
      }
      else if (75 == variableId) {
        setTagItem((app.submit.TagSelectionViewModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setPostTag(com.garlevio.dsapi.v1.type.DsApiPostTag PostTag) {
    // The tag is not registered for observation, so changes inside the same tag object do not
    // rebind; only another call to this setter does.
    this.mPostTag = PostTag;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setTagItem(app.submit.TagSelectionViewModel TagItem) {
    this.mTagItem = TagItem;
    synchronized(this) {
      // No mask in executeBindings tests 0x2, so a new tag item runs a pass that changes no view;
      // the item is read only when the box is toggled.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x5 covers a new post tag or a full invalidate; a null tag sets the name to null.
    com.garlevio.dsapi.v1.type.DsApiPostTag postTag = this.mPostTag;
    java.lang.String postTagName = null;

    if ((dirtyFlags & 0x5L) != 0) {

        if (postTag != null) {
          // read postTag.name
          postTagName = postTag.name;
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // No InverseBindingListener is passed, so the checked state is not written back into any
      // bound variable.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tagCheckBox, checkedChangeListener, (androidx.databinding.InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, postTagName);
    }
  }

  @Override
  public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // postTag
    com.garlevio.dsapi.v1.type.DsApiPostTag postTag = this.mPostTag;
    // tagItem != null
    boolean tagItemJavaLangObjectNull = false;
    // tagItem
    app.submit.TagSelectionViewModel tagItem = this.mTagItem;

    // Both fields are read when the event fires, so the newest tag is passed. With no tag item the
    // change is dropped; a null post tag is passed on as null.
    tagItemJavaLangObjectNull = (tagItem) != (null);
    if (tagItemJavaLangObjectNull) {

      tagItem.setTagSelected((postTag), callbackArg_1);
    }
  }
}
