/*
 * Gives typed access to the fragment_channels layout. The layout holds an empty-state text, a list
 * layout, a content frame, a scroll view, and a footer frame with a select-all CheckBox and a
 * confirm Button. It also carries a ChannelsFragment variable, which the concrete subclass sets
 * through setFragment into the protected field. inflate builds an instance by resolving the layout
 * through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.channel.ChannelsFragment;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class FragmentChannelsBinding extends ViewDataBinding {

    @NonNull
    public final DsTextView emptyText;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FrameLayout footerFrame;
    @NonNull
    public final CheckBox selectAll;
    @NonNull
    public final Button confirmButton;

    /**
     * Protected so the concrete subclass can keep the value given to setFragment; it stays null
     * until that call.
     */
    protected ChannelsFragment fragment;

    protected FragmentChannelsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull DsTextView emptyText, @NonNull LinearLayout listLayout, @NonNull FrameLayout contentFrame, @NonNull ScrollView scrollView, @NonNull FrameLayout footerFrame, @NonNull CheckBox selectAll, @NonNull Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.listLayout = listLayout;
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
        this.footerFrame = footerFrame;
        this.selectAll = selectAll;
        this.confirmButton = confirmButton;
    }

    /**
     * Implemented by the concrete subclass; null is accepted.
     */
    public abstract void setFragment(@Nullable ChannelsFragment fragment);

    @NonNull
    public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated view is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_channels, root, attachToRoot, bindingComponent);
    }
}
