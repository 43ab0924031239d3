/*
 * Declares the views of a broadcast report stats screen (a list, a progress bar, a title and a
 * subtitle) and inflates its layout through the data binding library. Subclasses supply the views
 * through the protected constructor; callers go through the static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class ManagerBroadcastReportStatsBinding extends ViewDataBinding {


    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.garlevio.dscore.ui.components.DsTextView titleText;
    @NonNull
    public final com.garlevio.dscore.ui.components.DsTextView subtitleText;

    protected ManagerBroadcastReportStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar progressBar
        , com.garlevio.dscore.ui.components.DsTextView titleText
        , com.garlevio.dscore.ui.components.DsTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    @NonNull
    public static ManagerBroadcastReportStatsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ManagerBroadcastReportStatsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the stats layout and returns the binding made for it; the cast
        // requires that binding to extend this type, and attachToRoot decides whether the view is
        // added to root.
        return (ManagerBroadcastReportStatsBinding)inflateInternal(inflater, R.layout.fragment_manager_broadcast_report_stats, root, attachToRoot, bindingComponent);
    }
}
