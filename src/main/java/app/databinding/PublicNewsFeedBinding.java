/*
 * Declares the views of a public news feed screen (a progress bar, a retry button, the feed list,
 * a post button and an empty state with its text) and inflates its layout through the data binding
 * library. The protected constructor stores the views a subclass supplies, and the static inflate
 * methods are the entry point for callers.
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

public abstract class PublicNewsFeedBinding extends ViewDataBinding {


    // views
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.garlevio.dscore.ui.components.TextButton retryButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView feedList;
    @NonNull
    public final com.garlevio.dscore.ui.components.PrimaryButton postButton;
    @NonNull
    public final android.widget.LinearLayout emptyState;
    @NonNull
    public final com.garlevio.dscore.ui.components.DsTextView emptyText;

    protected PublicNewsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , com.garlevio.dscore.ui.components.TextButton retryButton
        , androidx.recyclerview.widget.RecyclerView feedList
        , com.garlevio.dscore.ui.components.PrimaryButton postButton
        , android.widget.LinearLayout emptyState
        , com.garlevio.dscore.ui.components.DsTextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.feedList = feedList;
        this.postButton = postButton;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
    }


    @NonNull
    public static PublicNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so the result matches a binding
        // inflated without an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PublicNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this abstract type, which holds when the layout's binding class
        // extends it; attachToRoot decides whether the inflated view is added to the given parent.
        return (PublicNewsFeedBinding)inflateInternal(inflater, R.layout.fragment_public_news_feed, root, attachToRoot, bindingComponent);
    }
}
