/*
 * Holds the views of a selected share channel: the container, the channel icon, a re-authorization
 * marker, the count and icon strip of secondary channels, the editable text, its character
 * progress view and its suggestions text. All eight are final and set once in the constructor,
 * after ViewDataBinding receives the component, root and local field count, so callers and
 * subclasses read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Binding for a selected channel of a share: its icon, the other channels' icons and count, the
 * sign-in-again mark, and the text with its suggestions and count.
 */
public abstract class ShareSelectedBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout shareSelectedContainer;
    @NonNull
    public final ImageView shareSelectedIcon;
    @NonNull
    public final ImageView shareSelectedReauthRequired;
    @NonNull
    public final DsTextView shareSelectedSecondaryChannelsCount;
    @NonNull
    public final LinearLayout shareSelectedSecondaryChannelsIcons;
    @NonNull
    public final EditText shareSelectedText;
    @NonNull
    public final TwitterCharProgressView shareSelectedTextProgress;
    @NonNull
    public final DsTextView shareSelectedTextSuggestions;

    /**
     * The views arrive in the order the fields are declared; a subclass must pass them in this
     * order, as several share a type and a swap would still compile.
     */
    protected ShareSelectedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout shareSelectedContainer, ImageView shareSelectedIcon, ImageView shareSelectedReauthRequired,
            DsTextView shareSelectedSecondaryChannelsCount, LinearLayout shareSelectedSecondaryChannelsIcons,
            EditText shareSelectedText, TwitterCharProgressView shareSelectedTextProgress,
            DsTextView shareSelectedTextSuggestions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareSelectedContainer = shareSelectedContainer;
        this.shareSelectedIcon = shareSelectedIcon;
        this.shareSelectedReauthRequired = shareSelectedReauthRequired;
        this.shareSelectedSecondaryChannelsCount = shareSelectedSecondaryChannelsCount;
        this.shareSelectedSecondaryChannelsIcons = shareSelectedSecondaryChannelsIcons;
        this.shareSelectedText = shareSelectedText;
        this.shareSelectedTextProgress = shareSelectedTextProgress;
        this.shareSelectedTextSuggestions = shareSelectedTextSuggestions;
    }
}
