/*
 * Holds the invite page's image, the action button and its text, and a constraint-layout Group
 * with the link label. The invite fragment is the one variable the layout binds to.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.contacts.InviteActivity;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>fragment_invite.xml</code>: the invite page's image, its two actions and
 * the app link.
 */
public abstract class BaseInviteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageInvite;
    @NonNull
    public final DsButton actionButton;
    /**
     * A constraint-layout Group sets the visibility of every view it references together, so
     * changing it shows or hides the link's views as one.
     */
    @NonNull
    public final Group shareAppLinkGroup;
    @NonNull
    public final DsTextView shareAppLinkLabel;
    @NonNull
    public final DsTextView actionText;

    /**
     * Nullable to match setFragment, and it stays null until that setter runs.
     */
    @Nullable
    protected InviteActivity.InviteFragment fragment;

    protected BaseInviteBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageInvite, DsButton actionButton, Group shareAppLinkGroup,
            DsTextView shareAppLinkLabel, DsTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.imageInvite = imageInvite;
        this.actionButton = actionButton;
        this.shareAppLinkGroup = shareAppLinkGroup;
        this.shareAppLinkLabel = shareAppLinkLabel;
        this.actionText = actionText;
    }

    public abstract void setFragment(@Nullable InviteActivity.InviteFragment fragment);
}
