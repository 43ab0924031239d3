/*
 * Binds a settings screen to a SettingsViewModel. Three switches show the view model's debug and
 * toggle flags, and an edit field both shows the input text and writes it back. A click on each
 * switch is routed to the matching action method on the view model. setViewModel and onFieldChange
 * set bits in dirtyFlags; executeBindings then reads only the properties whose bits are set and
 * updates the matching views. Listeners are attached only on the full-invalidate pass, which the
 * constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.BroadcastReportClickListener;
import app.settings.SettingsViewModel;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class SettingsBinding extends ActivityDebugBinding implements BroadcastReportClickListener.CallbackHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id fill slots 5 to 18 of the bindings array. Slots 1 to 4 hold the input
    // field and the three switches, and slot 0 holds the root, so 19 slots are mapped.
    sViewsWithIds.put(R.id.title_settings, 5);
    sViewsWithIds.put(R.id.sphere_container_scroll, 6);
    sViewsWithIds.put(R.id.sphere_container, 7);
    sViewsWithIds.put(R.id.auth_host_title, 8);
    sViewsWithIds.put(R.id.allow_invalid_ssl_divider, 9);
    sViewsWithIds.put(R.id.allow_invalid_ssl_label, 10);
    sViewsWithIds.put(R.id.title_diagnostics, 11);
    sViewsWithIds.put(R.id.show_log, 12);
    sViewsWithIds.put(R.id.log_count, 13);
    sViewsWithIds.put(R.id.force_crash, 14);
    sViewsWithIds.put(R.id.title_environment, 15);
    sViewsWithIds.put(R.id.disable_copy_paste_label, 16);
    sViewsWithIds.put(R.id.enable_boxer_email_divider, 17);
    sViewsWithIds.put(R.id.enable_boxer_email_label, 18);
  }

  private final ConstraintLayout rootLayout;

  /**
   * One click listener per switch; each carries the source id that _internalCallbackOnClick
   * switches on.
   */
  private final android.view.View.OnClickListener onThirdClick;

  private final android.view.View.OnClickListener onFirstClick;

  private final android.view.View.OnClickListener onSecondClick;

  /**
   * Write-back path for the edit field: on each text change it reads the field's current text and
   * passes it to setInputText. With no view model set, the typed text is not stored anywhere.
   */
  private InverseBindingListener textChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getInputText()
      //         is viewModel.setInputText((java.lang.String) callbackArg_0)
      String callbackArg0 = TextViewBindingAdapter.getTextString(inputField);
      SettingsViewModel viewModel = SettingsBinding.this.mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setInputText(((java.lang.String) callbackArg0));
      }
    }
  };
  /**
   * Bit meanings: 0x1 is the view model reference; 0x2 is fieldId 5, the input text; 0x4 is
   * fieldId 4, the debug flag; 0x8 is fieldId 21, the second toggle; 0x10 is fieldId 27, the third
   * toggle; 0x20 is a full invalidate.
   */
  private long dirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields; setViewModel uses slot 0. The casts must
    // follow the order of the superclass constructor's parameters.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[9]
        , (DsTextView) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (DsTextView) bindings[8]
        , (android.widget.EditText) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (DsTextView) bindings[16]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (android.view.View) bindings[17]
        , (DsTextView) bindings[18]
        , (DsTextView) bindings[14]
        , (DsTextView) bindings[13]
        , (DsTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.HorizontalScrollView) bindings[6]
        , (DsTextView) bindings[11]
        , (DsTextView) bindings[15]
        , (DsTextView) bindings[5]
        );
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.firstSwitch.setTag(null);
    this.inputField.setTag(null);
    this.secondSwitch.setTag(null);
    this.thirdSwitch.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.onThirdClick = new BroadcastReportClickListener(this, 3);
    this.onFirstClick = new BroadcastReportClickListener(this, 1);
    this.onSecondClick = new BroadcastReportClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x20 is needed, because every mask in executeBindings includes it; all views and
      // listeners are refreshed.
      dirtyFlags = 0x20L;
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
    // 74 is the view model's variable id, the same one setViewModel reports through
    // notifyPropertyChanged; any other id returns false.
    if (74 == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SettingsViewModel ViewModel) {
    // Registers the view model in observed slot 0, so its property changes reach onFieldChange
    // with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every property mask, so a new view model re-reads all four properties. With
      // a null view model, the text becomes null and the switches become unchecked.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SettingsViewModel) object, fieldId);
    }
    return false;
  }
  // Marks the bindings that depend on the changed view model property as dirty
  private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
    // Each known fieldId sets one bit and returns true to request a rebind. fieldId 0 sets the
    // same bit as swapping the view model, so all four properties are re-read. For example,
    // fieldId 21 sets 0x8, which only the 0x29 mask tests, so only the second switch is updated.
    // Unknown ids return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and reset under the lock, so a change that arrives while views are being
    // updated sets fresh bits and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelInputText = null;
    boolean viewModelIsSecondToggleOn = false;
    boolean viewModelIsDebugEnabled = false;
    boolean viewModelIsThirdToggleOn = false;
    SettingsViewModel viewModel = this.mViewModel;

    // 0x3f is the union of all bits; 0x23 selects a new view model, an input-text change (0x2) or
    // a full invalidate.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x23L) != 0) {
          if (viewModel != null) {
            // read viewModel.getInputText()
            viewModelInputText = viewModel.getInputText();
          }
        }
    }
    // 0x29 is 0x20, 0x8 and 0x1: a full invalidate, a second-toggle change or a new view model.
    if ((dirtyFlags & 0x29L) != 0) {

        if (viewModel != null) {
          // read viewModel.isSecondToggleOn()
          viewModelIsSecondToggleOn = viewModel.isSecondToggleOn();
        }
    }
    // 0x31 adds the third-toggle bit 0x10 to the same two shared bits.
    if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.isThirdToggleOn()
          viewModelIsThirdToggleOn = viewModel.isThirdToggleOn();
        }
    }
    // 0x25 adds the debug bit 0x4; the debug value drives the first switch below.
    if ((dirtyFlags & 0x25L) != 0) {

        if (viewModel != null) {
          // read viewModel.isDebugEnabled()
          viewModelIsDebugEnabled = viewModel.isDebugEnabled();
        }
    }
    if ((dirtyFlags & 0x25L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelIsDebugEnabled);
    }
    // Listeners are attached only on a full invalidate, because they read mViewModel at event time
    // and need not change when the view model does.
    if ((dirtyFlags & 0x20L) != 0) {

      this.firstSwitch.setOnClickListener(onFirstClick);
      // Only the final hook is set, to textChangeListener, which writes the typed text back to the
      // view model.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
      this.secondSwitch.setOnClickListener(onSecondClick);
      this.thirdSwitch.setOnClickListener(onThirdClick);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelInputText);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelIsSecondToggleOn);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelIsThirdToggleOn);
    }
  }

  /**
   * sourceId comes from the listeners built in the constructor: 1 for the first switch, 2 for the
   * second and 3 for the third. The view model is read at click time, so a click while none is set
   * does nothing, and any other id is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        SettingsViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onFirstAction();
        }
        break;
      }
      case 2: {
        SettingsViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onSecondAction();
        }
        break;
      }
      case 3: {
        SettingsViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onThirdAction();
        }
        break;
      }
    }
  }
}
