package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Holds the recipient picker views only. There are no bound variables, so nothing here updates
 * them.
 */
public abstract class BroadcastSelectRecipientsBinding extends ViewDataBinding {

    public final DsTextView emptyView;
    public final DsTextView footerView;
    public final DsTextView headerView;
    public final EditText searchInput;
    public final RecyclerView recipientsList;

    /**
     * Several parameters share DsTextView. A wrong argument order compiles but mixes up header,
     * empty and footer views.
     */
    protected BroadcastSelectRecipientsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText searchInput, DsTextView headerView,
            RecyclerView recipientsList, DsTextView emptyView, DsTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.headerView = headerView;
        this.recipientsList = recipientsList;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }

    public static BroadcastSelectRecipientsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BroadcastSelectRecipientsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast holds only while fragment_broadcast_select_recipients is generated as this
        // binding type.
        return (BroadcastSelectRecipientsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_broadcast_select_recipients, root, attachToRoot, component);
    }

}
