/*
 * Binds the channels screen layout: the checkbox sits in slot 1, the button in slot 2, and the
 * other views are mapped by id. A 64-bit dirty mask records what needs rebinding. invalidateAll
 * marks bit 0x2, which makes executeBindings attach the two click listeners, and setFragment marks
 * bit 0x1. Clicks travel through BroadcastReportClickListener back into _internalCallbackOnClick,
 * which uses whichever fragment is stored at the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BroadcastReportClickListener;

import com.garlevio.android.voicestorm.channel.ChannelsFragment;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binds the channels screen. The select-all checkbox and the select button forward their clicks to
 * the ChannelsFragment held in fragment.
 */
public class ChannelsBinding extends FragmentChannelsBinding implements BroadcastReportClickListener.CallbackHandler {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps layout ids to their slots in the bindings array. Slots 0 to 2 are not listed here; they
   * are found through their binding tags instead.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(com.cooperhealth.pulseplus.dysi.R.id.channels_disclaimer, 3);
    viewIdMap.put(com.cooperhealth.pulseplus.dysi.R.id.channels_select_all, 4);
    viewIdMap.put(com.cooperhealth.pulseplus.dysi.R.id.channels_scroll, 5);
    viewIdMap.put(com.cooperhealth.pulseplus.dysi.R.id.channels_list, 6);
    viewIdMap.put(com.cooperhealth.pulseplus.dysi.R.id.channels_more, 7);
  }

  /**
   * Starts at -1 so every bit counts as dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  // click listeners dispatching to _internalCallbackOnClick with callback ids 2 and 1
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  public ChannelsBinding(DataBindingComponent bindingComponent, View root) {
    // Uses eight slots: three tagged views plus the five ids in viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private ChannelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DsTextView) bindings[3]
        , (LinearLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (ScrollView) bindings[5]
        , (FrameLayout) bindings[4]
        , (CheckBox) bindings[1]
        , (Button) bindings[2]
        );
    // Clears the binding tags these views were found by.
    this.selectAll.setTag(null);
    this.confirmButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // These ids must match the cases in _internalCallbackOnClick: 1 selects all and 2 saves.
    mCallback2 = new BroadcastReportClickListener(this, 2);
    mCallback1 = new BroadcastReportClickListener(this, 1);
    // Runs only after both listeners exist, because the rebind it schedules attaches them to the
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings clears the mask, and again after
        // any setter or invalidateAll call.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 29 is the id this binding uses for its fragment variable. Any other id is ignored and
      // returns false.
      if (29 == variableId) {
        setFragment((ChannelsFragment) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

    @Override
    public void setFragment(ChannelsFragment Fragment) {
      this.fragment = Fragment;
      synchronized(this) {
          // No binding pass reads bit 0x1, because a click reads the fragment when it happens.
          mDirtyFlags |= 0x1L;
      }
      // Notifies property 29, the same id that setVariable accepts.
      notifyPropertyChanged(29);
      super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the mask under the lock, so changes made while the pass runs are queued
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x2 is set only by invalidateAll, so the listeners are attached on the first pass and
    // again after each full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      this.selectAll.setOnClickListener(mCallback1);
      this.confirmButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    // Reads the fragment once into a local so both cases see the same reference. With no fragment
    // set, a click does nothing, and an unknown callback id matches no case.
    ChannelsFragment fragment = this.fragment;
    boolean fragmentJavaLangObjectNull = (fragment) != (null);
    switch(callbackId) {
      case 1: {
        if (fragmentJavaLangObjectNull) {
          fragment.selectAll();
        }
        break;
      }
      case 2: {
        if (fragmentJavaLangObjectNull) {
          fragment.save();
        }
        break;
      }
    }
  }
}
