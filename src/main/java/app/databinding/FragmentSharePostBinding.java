/*
 * Gives final, direct access to the share-post screen's views: an included header binding, the
 * container, an avatar, action, share and impressions rows, two labels and a progress bar. The two
 * static inflate methods load fragment_share_post_v8 and return it as this type, optionally with a
 * caller-chosen binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FragmentSharePostBinding extends ViewDataBinding {
    /**
     * The header is an included layout, so its views are reached through this nested binding.
     */
    @NonNull
    public final IncludeShareTopBinding headerBinding;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout actionsRow;

    @NonNull
    public final LinearLayout shareRow;

    @NonNull
    public final DsTextView shareLabel;

    @NonNull
    public final LinearLayout shareDetailsRow;

    @NonNull
    public final LinearLayout impressionsRow;

    @NonNull
    public final DsTextView statusLabel;

    @NonNull
    public final ProgressBar progress;

    /**
     * Arguments map one to one onto the final fields. Subclasses must pass them in this order,
     * since several share the LinearLayout and DsTextView types and a swap would still compile.
     */
    protected FragmentSharePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeShareTopBinding headerBinding, RelativeLayout container, ImageView avatar,
            LinearLayout actionsRow, LinearLayout shareRow, DsTextView shareLabel,
            LinearLayout shareDetailsRow, LinearLayout impressionsRow, DsTextView statusLabel,
            ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.container = container;
        this.avatar = avatar;
        this.actionsRow = actionsRow;
        this.shareRow = shareRow;
        this.shareLabel = shareLabel;
        this.shareDetailsRow = shareDetailsRow;
        this.impressionsRow = impressionsRow;
        this.statusLabel = statusLabel;
        this.progress = progress;
    }

    @NonNull
    public static FragmentSharePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set as DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSharePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Loads the fragment_share_post_v8 resource, not one named after this class.
        return (FragmentSharePostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_post_v8, root, attachToRoot, component);
    }
}
