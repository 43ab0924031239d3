/*
 * Two-way binds a check box row to a TargetViewModel: the box shows the model's observable checked
 * state, and user toggles go back through setChecked. setTarget stores the model and requests a
 * rebind. executeBindings reads getCheckedState, registers it as observed field 0 so later changes
 * set a dirty bit through onFieldChange, and pushes the value to the check box. The change
 * listener is attached on a full rebind and routes events to onCheckedChanged, and the dirty bits
 * shared by these paths are guarded by the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;

import app.submit.TargetViewModel;

public class SubmitItemBinding extends SubmitTargetUserBinding implements app.callback.CheckedChangeListener.CheckedChangeHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_submit_name, 2);
  }

  // views for binding
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener;

  public SubmitItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout at 0, the check box at 1 with no id entry, and the name text
    // mapped to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SubmitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed fields, matching the single registration slot 0 used for the
    // checked state.
    super(bindingComponent, root, 1
        , (com.garlevio.android.voicestorm.customviews.DsApiCheckBox) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // checkBox belongs to the parent class and is assigned by the super call, so its tag can only
    // be cleared after that call.
    this.checkBox.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.checkedListener = new app.callback.CheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. Only it attaches the listener, while the 0x7 mask in
        // executeBindings also refreshes the checked value.
        mDirtyFlags = 0x4L;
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
    if (75 == variableId) {
      // Cast without a type check, so another type throws ClassCastException, while null is
      // accepted and clears the target.
      setTarget((TargetViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTarget(@Nullable TargetViewModel Target) {
    this.mViewModel = Target;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the checked state registered in executeBindings; no other id is observed.
    switch (localFieldId) {
        case 0 :
            return onCheckedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onCheckedStateChanged(androidx.databinding.ObservableBoolean TargetCheckedState, int fieldId) {
    // Only fieldId 0, a change of the whole observable, marks bit 0x1. Returning true lets the
    // base class request a rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TargetViewModel target = mViewModel;
    boolean checked = false;

    if ((dirtyFlags & 0x7L) != 0) {
      ObservableBoolean targetCheckedState;
      if (target != null) {
        // Either a new target or a changed state leads here, so the state object and its value are
        // read again each time.
        targetCheckedState = target.getCheckedState();
      } else {
        targetCheckedState = null;
      }
      // Swaps the object observed in slot 0: the previous state stops notifying and the new one
      // starts, and null just drops the old registration.
      updateRegistration(0, targetCheckedState);
      // With no target or no state, checked stays false and the box is shown unchecked.
      if (targetCheckedState != null) {
        checked = targetCheckedState.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The null is the attribute-change listener for two-way binding. Only the checked listener
      // created in the constructor is installed.
      CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // Reads the model at event time, so a toggle made before any target is set changes nothing in
    // a model.
    TargetViewModel target = mViewModel;
    boolean targetNotNull = false;

    targetNotNull = (target) != (null);
    if (targetNotNull) {
            // Writes the new state to the model. If that changes checkedState,
            // onCheckedStateChanged sets bit 0x1 and the box is rebound to the same value.
            target.setChecked(callbackArg_1);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): target.checkedState
      flag 1 (0x2L): target
      flag 2 (0x4L): null
    flag mapping end*/
}
