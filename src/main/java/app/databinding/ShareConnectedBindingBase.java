/*
 * Keeps the views of a connected share channel row, its RelativeLayout, icon and name text, as
 * final fields set once in the constructor. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for share_connected: a connected channel's icon and name.
 */
public abstract class ShareConnectedBindingBase extends ViewDataBinding {
    /**
     * Separate from the _root view handed to ViewDataBinding; it holds whichever RelativeLayout
     * the subclass passes in.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView shareConnectedIcon;

    @NonNull
    public final DsTextView shareText;

    protected ShareConnectedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout root, ImageView shareConnectedIcon, DsTextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.shareConnectedIcon = shareConnectedIcon;
        this.shareText = shareText;
    }
}
