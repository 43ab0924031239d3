/*
 * Holds final references to a community row's image and its two text views, and offers a static
 * inflate that builds the binding from its layout resource. The constructor passes the binding
 * component, root and local-field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_profile_community.xml</code>: a community's logo, name and a line
 * under it.
 */
public abstract class ProfileCommunityBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final DsTextView titleView;
    @NonNull
    public final DsTextView subtitleView;

    protected ProfileCommunityBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView, DsTextView titleView, DsTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * inflateInternal inflates item_profile_community with the default DataBindingComponent and
     * returns the binding created for that layout. root supplies the layout params and, when
     * attachToRoot is true, receives the inflated view.
     */
    @NonNull
    public static ProfileCommunityBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_community, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
