/*
 * Describes a manager broadcast list item with eight view references and five variables: broadcast
 * info, subtitle, owning fragment, a selectable flag and a user overview. The setters are
 * abstract, and the protected fields give subclasses a place to keep the values they receive.
 * Instances come from the static inflate overloads, which always create the row without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ManagerBroadcastItemBinding extends ViewDataBinding {

    /**
     * Storage for the five variables, which subclass setters fill. selectable is a primitive, so
     * it reads false until set; the others read null.
     */
    protected DsApiBroadcastInfo broadcastInfo;
    protected CharSequence subtitle;
    protected ManagerBroadcastFragment broadcastFragment;
    protected boolean selectable;
    protected DsApiUserOverview userOverview;

    protected ManagerBroadcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , DsTextView titleView
            , ImageView avatarImage
            , DsTextView timeText
            , ImageView badgeImage
            , DsTextView authorText
            , LinearLayout statsLayout
            , DsTextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.badgeImage = badgeImage;
        this.authorText = authorText;
        this.statsLayout = statsLayout;
        this.countText = countText;
    }

    /**
     * Abstract, so each concrete binding decides how a new value reaches the views.
     */
    public abstract void setBroadcastInfo(@Nullable DsApiBroadcastInfo broadcastInfo);

    public abstract void setSubtitle(@Nullable CharSequence subtitle);

    public abstract void setBroadcastFragment(@Nullable ManagerBroadcastFragment broadcastFragment);

    public abstract void setSelectable(boolean selectable);

    public abstract void setUserOverview(@Nullable DsApiUserOverview userOverview);

    public static ManagerBroadcastItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, so both overloads end in the same
        // inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ManagerBroadcastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false. The row comes back unattached and without
        // layout parameters from any parent, so whoever adds it to a container supplies those.
        return (ManagerBroadcastItemBinding) ViewDataBinding.inflateInternal(inflater, com.cooperhealth.pulseplus.dysi.R.layout.item_manager_broadcast, null, false, bindingComponent);
    }

    public final LinearLayout rootLayout;

    public final DsTextView titleView;

    public final ImageView avatarImage;

    public final DsTextView timeText;

    public final ImageView badgeImage;

    public final DsTextView authorText;

    public final LinearLayout statsLayout;

    public final DsTextView countText;
}
