/*
 * Declares the abstract binding for the fragment_invited_contacts layout, which exposes a contacts
 * RecyclerView and an empty-state text view; inflate passes the layout to
 * ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FragmentInvitedContactsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final DsTextView emptyText;

  /**
   * The empty text view comes before the list in the parameter order, the reverse of the field
   * declarations.
   */
  protected FragmentInvitedContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DsTextView emptyText, RecyclerView contactsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.contactsList = contactsList;
  }

  @NonNull
  public static FragmentInvitedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInvitedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fragment_invited_contacts stays the layout bound to this class.
    return (FragmentInvitedContactsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invited_contacts, root, attachToRoot, component);
  }
}
