/*
 * Shows the user's scheduled shares and lets each be shared now, rescheduled or deleted. The view
 * model loads shares once per user and publishes them through LiveData, which onSharesLoaded feeds
 * into the adapter. Row options come from a bottom sheet tagged with the first share id. The date
 * dialog answers through onDialogButtonPressed with request code 2929, which reschedules and sets
 * pendingReschedule, so the next successful load shows a confirmation snackbar. A
 * SnackbarDismissCallback then follows up with a second message, and reaction picks go through the
 * SharePost activity and refresh the list on return.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.DialogInterface;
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
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.ProgressFragment;
import com.garlevio.android.voicestorm.activity.ScheduledOptionsDialogFragment;
import com.garlevio.android.voicestorm.customviews.BottomSheetFragment;
import com.garlevio.android.voicestorm.sharepost.SharePostV8Fragment;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.google.android.material.snackbar.Snackbar;

import app.bindingadapters.BundleBuilder;
import app.bindingadapters.ActivityHelper;

import java.util.Date;
import java.util.List;

import account.AccountManager;

import sharing.CategoryPresenter;
import sharing.ScheduledPostViewModel;

import utils.DateFormatter;

public class ScheduledPostFragment extends ProgressFragment implements ShareListAdapter.ShareActionListener, GenericDialogFragment.DialogCallback {

    public static final String TAG = ScheduledPostFragment.class.getName() + ".TAG";
    /**
     * Keys are prefixed with TAG so they stay apart from other entries in the dialog's argument
     * bundle.
     */
    private static final String REQUEST_CODE_KEY = TAG + ".BUNDLE_REQUEST_CODE";
    private static final String NO_CONFIRMATION_KEY = TAG + "NO_CONFIRMATION";
    private static final String ORIGINAL_SCHEDULED_DATE_KEY = TAG + ".ORIGINAL_SCHEDULED_DATE";
    private ScheduledPostViewModel viewModel;
    private RecyclerView recyclerView;
    private ShareListAdapter adapter;
    /**
     * Created once in onActivityCreated and reused for every reschedule confirmation; each show in
     * onSharesLoaded adds another dismiss callback to this same instance.
     */
    private Snackbar snackbar;
    /**
     * Set once a reschedule is confirmed in the date dialog, so the next list load shows the
     * snackbar. Cleared once the snackbar shows and on load errors.
     */
    private boolean pendingReschedule;

    public static ScheduledPostFragment newInstance() {
        return new ScheduledPostFragment();
    }

    @Override
    public void onScheduledSharesLoaded(DsApiScheduledShares shares) {
        // Opens the date dialog for every id in the group, preset to the first share's next share
        // date in epoch milliseconds; this requires shares.shares to be non-empty.
        showScheduledOptions(viewModel.getShareIds(shares), shares.shares.get(0).nextShareDate.getTime());
    }

    @Override
    public void startReactionSelection(String postId, DsApiEnums.ProviderReactionTypeEnum currentReactionType) {
        Bundle bundle = BundleBuilder.
                create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.ReactionType", currentReactionType)
                .build();

        Intent intent = ActivityNavigator.intentFor(getContext(), ActivityNavigator.ActivityDestination.SharePost, bundle);
        // Request code 11446 is matched in onActivityResult so the list reloads after the reaction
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

        // The full post view is opened without a result, so returning from it does not refresh the
        // list.
        ActivityNavigator.navigate(getActivity(), ActivityNavigator.ActivityDestination.ViewPostFull, activityBundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, not in onCreate, because it needs getView(), which only exists after
        // onCreateView has run.
        snackbar = Snackbar.make(getView(), getString(R.string.share_scheduled), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shared reaction handler processes the result first; the spinner then stays up until
        // refresh triggers onSharesLoaded.
        if (requestCode == 11446) {
            SharePostV8Fragment.handleReactionResult(resultCode, data, getFragmentManager());
            showProgress(getString(R.string.progress_bar_loading), true);
            viewModel.refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) returns the same view model across configuration changes, so
        // already-loaded shares survive them.
        viewModel = new ViewModelProvider(this).get(ScheduledPostViewModel.class);
        long userId = AccountManager.getInstance(getActivity()).getSession().getUserId();
        // The request is skipped when the view model already holds shares for this user id,
        // avoiding a second load after recreation.
        if (!viewModel.isLoadedForUser(userId)) {
            viewModel.loadShares();
        }
        // Observers are bound to the fragment's lifecycle, not the view's, and receive the latest
        // value whenever the fragment becomes active.
        viewModel.getSharesLiveData().observe(this, this::onSharesLoaded);
        viewModel.getErrorLiveData().observe(this, this::onLoadError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(inflater.inflate(R.layout.scheduled_post_fragment, container, false));
        View view = getRootView();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.scheduled_post_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ShareListAdapter(getContext(), CategoryPresenter.SCHEDULED);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        // The spinner stays until the first onSharesLoaded. Pull-to-refresh is disabled, so
        // reloads only come from the view model.
        showProgress(getString(R.string.progress_bar_loading), true);
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onDialogButtonPressed(Bundle data) {
        // Only the dialog opened by showScheduledOptions carries 2929. Of its buttons, just the
        // positive one reschedules; any other does nothing.
        if (data.getInt(REQUEST_CODE_KEY) == 2929) {
            if (data.getInt(GenericDialogFragment.BUTTON_WHICH) == DialogInterface.BUTTON_POSITIVE) {
                Date date = ScheduledOptionsDialogFragment.getScheduledDate(data);
                final long[] ids = data.getLongArray("SHARE_IDS");
                // The chosen date and the ids stored by showScheduledOptions are read back from
                // the dialog's result bundle.
                viewModel.reschedule(ids, date);
                // Set after the request is sent; the confirmation waits for the next
                // sharesLiveData emission rather than showing here.
                pendingReschedule = true;
            }
        }
    }

    // Options: 0 shares now, 1 edits the schedule, 2 deletes the share
    @CallbackKeep
    private void onBottomSheetBuild(int which, String tag) {
        // Reached through createCallback("onBottomSheetBuild"), so that string must match this
        // method's name. The tag is the share id as text and is parsed back here. The post is
        // dismissed before whichever option runs.
        final long scheduledShareId = Long.valueOf(tag);
        String postId = viewModel.getShare(scheduledShareId).postId;
        viewModel.dismissPost(postId);
        switch (which) {
            case 0:
                showProgress(null, true);
                // Share now reschedules the whole group to the current time with an untitled
                // spinner; pendingReschedule stays false, so no snackbar follows.
                viewModel.reschedule(viewModel.getShareIdsById(scheduledShareId), DateFormatter.now().getTime());
                break;

            case 1:
                long[] ids = viewModel.getShareIdsById(scheduledShareId);
                // Edit reopens the date dialog for the group, starting from this share's current
                // next share date.
                long scheduledTime = viewModel.getShare(scheduledShareId).nextShareDate.getTime();
                showScheduledOptions(ids, scheduledTime);
                break;

            case 2:
                // Delete passes only this one id, unlike the other two options, which expand it to
                // the group's ids.
                viewModel.deleteShare(scheduledShareId);
                break;

            default:
                break;
        }
    }

    @Override
    public void onShareOptionsRequested(DsApiScheduledShares shares) {
        BottomSheetFragment.BottomSheetBuilder builder = BottomSheetFragment.newBuilder();
        builder.addOption(R.string.schedule_share_now, 0);
        builder.addOption(R.string.shares_scheduled_edit, 1);
        builder.addOption(R.string.shares_scheduled_delete, 2);
        builder.setCallback(createCallback("onBottomSheetBuild"));
        // Only the first share's id is carried. Each option expands it back to all ids through
        // getShareIdsById.
        builder.setTag(String.valueOf(shares.shares.get(0).id));
        builder.show(getFragmentManager());
    }

    private void onSharesLoaded(List scheduledShares) {
        // The raw shares and the view-model-built display items both go to the adapter, and the
        // whole list is redrawn instead of only changed rows.
        showProgress(null, false);
        adapter.setScheduledShares(scheduledShares);
        adapter.setDisplayItems(viewModel.buildDisplayItems(scheduledShares));
        adapter.notifyDataSetChanged();
        if (pendingReschedule) {
            // The list position of the current share is handed to the dismiss callback, which
            // formats it into the follow-up message.
            int index = viewModel.positionOf(viewModel.getCurrentShareId());
            snackbar.addCallback(new SnackbarDismissCallback(this, index));
            snackbar.show();
            // Cleared so later loads, such as a refresh after a reaction, don't show the
            // confirmation again.
            pendingReschedule = false;
        }
    }

    private void onLoadError(DsApiError error) {
        // The error state is shown and the spinner kept on. The pending flag is dropped so a later
        // successful load doesn't show a stale confirmation.
        showError(true, getString(R.string.shares_load_error_default), null, error);
        showProgress(null, true);
        pendingReschedule = false;
    }

    private void showScheduledOptions(long[] shareIds, long time) {
        // The scheduled date and the original date both start at the same time, and the share ids
        // ride along so onDialogButtonPressed can read them back.
        final Bundle bundle = BundleBuilder.create()
                .putLong(ScheduledOptionsDialogFragment.SCHEDULED_DATE, time)
                .putLong(ORIGINAL_SCHEDULED_DATE_KEY, time)
                .putLongArray("SHARE_IDS", shareIds)
                .putBoolean(NO_CONFIRMATION_KEY, true)
                .build();
        ScheduledOptionsDialogFragment fragment = new ScheduledOptionsDialogFragment();
        // Added after build, and this is the value onDialogButtonPressed checks before acting.
        bundle.putInt(REQUEST_CODE_KEY, 2929);
        fragment.setArguments(bundle);
        // The fragment is its own dialog callback, so button presses come back to
        // onDialogButtonPressed.
        fragment.setDialogCallback(this, this);
        fragment.show(getFragmentManager(), ScheduledOptionsDialogFragment.TAG);
    }
}
