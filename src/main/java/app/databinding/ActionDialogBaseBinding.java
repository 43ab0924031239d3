/*
 * Holds the five views of an action dialog layout (an icon, a title, a message and two buttons) as
 * public final fields that a subclass fills once through the protected constructor, while
 * ViewDataBinding keeps the binding state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final com.garlevio.dscore.ui.components.DsTextView titleText;
    @NonNull
    public final com.garlevio.android.voicestorm.customviews.DsButton primaryButton;
    @NonNull
    public final com.garlevio.android.voicestorm.customviews.DsButton secondaryButton;
    @NonNull
    public final com.garlevio.dscore.ui.components.DsTextView messageText;

    /**
     * Passes the binding component, root view and local field count up to ViewDataBinding
     * unchanged, then stores each view; nothing is checked here, so a subclass must supply all
     * five views to honour the non-null fields.
     */
    protected ActionDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.garlevio.dscore.ui.components.DsTextView titleText
        , com.garlevio.android.voicestorm.customviews.DsButton primaryButton
        , com.garlevio.android.voicestorm.customviews.DsButton secondaryButton
        , com.garlevio.dscore.ui.components.DsTextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }
}
