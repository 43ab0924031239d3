/*
 * Declares the binding for a broadcast compose screen. It exposes the avatar, the channel list,
 * the title and body editors with their counters, a notify switch and the action buttons as public
 * final fields, and keeps a protected reference to the owning fragment. Callers get an instance
 * through inflate, which inflates the compose layout through the data binding base class and casts
 * the result. The three-argument form delegates to the four-argument one, passing the library's
 * default binding component, and setFragment is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.broadcast.BroadcastComposeFragment;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FragmentBroadcastComposeBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final LinearLayout channelList;
    public final ImageView closeIcon;
    public final RelativeLayout composeRoot;
    public final ImageButton attachButton;
    public final EditText titleEdit;
    public final EditText bodyEdit;
    public final DsTextView titleCounter;
    public final DsTextView bodyCounter;
    public final SwitchCompat notifySwitch;
    public final LinearLayout optionsLayout;
    public final ImageButton sendButton;
    public final ImageButton cancelButton;
    public final ImageButton micButton;
    protected BroadcastComposeFragment fragment;

    /**
     * Parameters are stored in declaration order, and several share the ImageButton, ImageView or
     * EditText type, so the concrete subclass must pass them in exactly this order or the fields
     * point at the wrong views.
     */
    protected FragmentBroadcastComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, LinearLayout channelList, ImageView closeIcon
        , RelativeLayout composeRoot, ImageButton attachButton, EditText titleEdit
        , EditText bodyEdit, DsTextView titleCounter, DsTextView bodyCounter
        , SwitchCompat notifySwitch, LinearLayout optionsLayout, ImageButton sendButton
        , ImageButton cancelButton, ImageButton micButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.channelList = channelList;
        this.closeIcon = closeIcon;
        this.composeRoot = composeRoot;
        this.attachButton = attachButton;
        this.titleEdit = titleEdit;
        this.bodyEdit = bodyEdit;
        this.titleCounter = titleCounter;
        this.bodyCounter = bodyCounter;
        this.notifySwitch = notifySwitch;
        this.optionsLayout = optionsLayout;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.micButton = micButton;
    }
    public abstract void setFragment(BroadcastComposeFragment fragment);
    public static FragmentBroadcastComposeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout, and attachToRoot follows
        // LayoutInflater rules: the view is added to root only when it is true.
        return (FragmentBroadcastComposeBinding)ViewDataBinding.<FragmentBroadcastComposeBinding>inflateInternal(inflater, com.cooperhealth.pulseplus.dysi.R.layout.fragment_broadcast_compose, root, attachToRoot, component);
    }

    public static FragmentBroadcastComposeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
