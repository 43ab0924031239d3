/*
 * Lists the user's past shares with endless scrolling. Reaching the end of the list asks the view
 * model for more, and each LiveData emission replaces the adapter's data. Loading starts once per
 * user in onCreate, and the spinner shown in onCreateView stays until the first list arrives. The
 * scheduling callbacks of the shared adapter listener are no-ops here. Picking a reaction opens
 * the SharePost activity, and the list refreshes when it returns.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.ProgressFragment;
import com.garlevio.android.voicestorm.sharepost.SharePostV8Fragment;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import app.bindingadapters.BundleBuilder;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.EndlessScrollAdapter;

import java.util.List;

import account.AccountManager;

import sharing.CategoryPresenter;
import sharing.SharedPostViewModel;

public class SharedPostFragment extends ProgressFragment implements EndlessScrollAdapter.LoadMoreListener, ShareListAdapter.ShareActionListener {

    public static final String TAG = SharedPostFragment.class.getName() + ".TAG";
    private RecyclerView recyclerView;
    private SharedPostViewModel viewModel;
    private ShareListAdapter adapter;
    /**
     * Read from the account session in onCreate and used there to decide whether shares must be
     * loaded.
     */
    private long userId;

    public static SharedPostFragment newInstance() {
        return new SharedPostFragment();
    }

    @Override
    public void onReachedEnd() {
        // Paging is driven by the adapter's LoadMoreListener; new pages come back through
        // getSharesLiveData and onSharesLoaded.
        viewModel.loadMore();
    }

    @Override
    public void onReachedStart() {

    }

    @Override
    public void onScheduledSharesLoaded(DsApiScheduledShares shares) {
    }

    @Override
    public void startReactionSelection(String postId, DsApiEnums.ProviderReactionTypeEnum currentReactionType) {
        Bundle bundle = BundleBuilder.
                create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.ReactionType", currentReactionType)
                .build();

        Intent intent = ActivityNavigator.intentFor(getContext(), ActivityNavigator.ActivityDestination.SharePost, bundle);
        // Request code 11446 is matched in onActivityResult to refresh the list after the reaction
        // screen closes.
        startActivityForResult(intent, 11446);
    }

    @Override
    public void openPostView(@NonNull String postId, @Nullable DsApiEnums.ProviderReactionTypeEnum currentReactionType) {
        Bundle activityBundle = BundleBuilder.
                create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putString("com.garlevio.android.voicestorm.Title", ActivityHelper.getDefaultTitle())
                .putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", false)
                .putEnum("com.garlevio.android.voicestorm.ReactionType", currentReactionType)
                .build();

        // Opened without a result, so returning from the full post view leaves the list as it was.
        ActivityNavigator.navigate(getActivity(), ActivityNavigator.ActivityDestination.ViewPostFull, activityBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reaction result is handled first; the spinner then stays until refresh triggers
        // onSharesLoaded.
        if (requestCode == 11446) {
            SharePostV8Fragment.handleReactionResult(resultCode, data, getFragmentManager());
            showProgress(getString(R.string.progress_bar_loading), true);
            viewModel.refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = AccountManager.getInstance(getActivity()).getSession().getUserId();
        viewModel = new ViewModelProvider(this).get(SharedPostViewModel.class);
        // Loads only when the view model holds no shares for this user, so a retained view model
        // after recreation is reused.
        if (!viewModel.isLoadedForUser(userId)) {
            viewModel.loadShares();
        }
        // Observers follow the fragment's lifecycle and deliver the latest list whenever it
        // becomes active.
        viewModel.getSharesLiveData().observe(this, this::onSharesLoaded);
        viewModel.getErrorLiveData().observe(this, this::onLoadError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(inflater.inflate(R.layout.shared_post_fragment, container, false));
        View view = getRootView();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.shared_post_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ShareListAdapter(getContext(), CategoryPresenter.SHARED);
        // Unlike the scheduled list, this adapter gets a load-more listener, so scrolling to the
        // end calls onReachedEnd.
        adapter.setLoadMoreListener(this);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        showProgress(getString(R.string.progress_bar_loading), true);
        // Pull-to-refresh is off; reloads only come from the view model or a reaction result.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onShareOptionsRequested(DsApiScheduledShares shares) {

    }

    private void onSharesLoaded(List shares) {
        // Each emission is treated as the full list: shares and display items are replaced and
        // everything is redrawn before the spinner is hidden.
        adapter.setShares(shares);
        adapter.setDisplayItems(viewModel.buildDisplayItems(shares));
        adapter.notifyDataSetChanged();
        showProgress(null, false);
    }

    private void onLoadError(DsApiError error) {
        // The error view is shown with the default message while the spinner stays on.
        showError(true, getString(R.string.shares_load_error_default), null, error);
        showProgress(null, true);
    }
}
