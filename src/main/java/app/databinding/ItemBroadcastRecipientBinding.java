/*
 * Base binding for a broadcast recipient row. It holds the recipient and the highlight state for a
 * subclass to bind, and it inflates the row layout through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipient;

/**
 * The Binding for <code>item_broadcast_recipient.xml</code>: a broadcast's recipient, highlighted
 * once they viewed it.
 */
public abstract class ItemBroadcastRecipientBinding extends ViewDataBinding {
    /**
     * Defaults to false until a subclass sets it.
     */
    protected boolean mHighlighted;
    /**
     * Null until a subclass assigns it.
     */
    protected DsApiBroadcastRecipient mRecipient;

    protected ItemBroadcastRecipientBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemBroadcastRecipientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. inflateInternal returns the concrete binding for the
        // layout, and when attachToRoot is true the row is also added to root.
        return ViewDataBinding.<ItemBroadcastRecipientBinding>inflateInternal(inflater, R.layout.item_broadcast_recipient, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
