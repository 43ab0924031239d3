package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.DsApiError;

import util.ApiErrorHelper;

/**
 * A fragment whose content sits under pull-to-refresh, with a progress indicator over it and
 * errors shown in a dialog.
 */
public class ProgressFragment extends HelperFragment implements SwipeRefreshLayout.OnRefreshListener {
    private FrameLayout rootView;
    private FrameLayout contentFrame;
    private View contentView;
    private LinearLayout progressView;
    private TextView progressText;
    protected SwipeRefreshLayout swipeRefreshLayout;

    public HelperActivity getHelperActivity() {
        return (HelperActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        swipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> contentView != null && contentView.canScrollVertically(-1));
        contentFrame = new FrameLayout(inflater.getContext());
        swipeRefreshLayout.addView(contentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(swipeRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new LinearLayout(inflater.getContext());
        progressView.setOrientation(LinearLayout.VERTICAL);
        progressView.setGravity(Gravity.CENTER);
        // Shown only when a screen asks for it (showProgress).
        progressView.setVisibility(View.GONE);
        progressView.addView(new ProgressBar(inflater.getContext()));
        progressText = new TextView(inflater.getContext());
        progressView.addView(progressText);
        rootView.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    /** The view onCreateView made, holding the content and the progress indicator. */
    public View getRootView() {
        return rootView;
    }

    /** The fragment's view as onCreateView returns it: the content set, under the progress indicator. */
    public View getContentView() {
        return rootView;
    }

    /** A view of the content by its id; null when there is none. */
    public View findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** True while the fragment is on a screen that is not going away. */
    public boolean isFragmentActive() {
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing();
    }

    /** The view onCreateView made (getRootView's other name). */
    public View getProgressContainer() {
        return rootView;
    }

    /** The pull-to-refresh the content sits under. */
    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefreshLayout;
    }

    /** The content, as setContentView sets it. */
    public void setProgressContent(View view) {
        setContentView(view);
    }

    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        contentView = view;
    }

    /** Shows or hides the progress indicator, with the message under it (none when null). */
    public void showProgress(String message, boolean show) {
        if (rootView == null) {
            return;
        }
        progressText.setText(message);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows a failed request's error in a dialog: retry runs the callback when there is one, and
     * closing it finishes the screen when finishOnCancel is set.
     */
    public void showError(boolean finishOnCancel, String title, Callback retry, DsApiError error) {
        showProgress(null, false);
        if (getActivity() == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(title);
        builder.setMessage(ApiErrorHelper.getErrorMessage(error, getString(R.string.error_request_failed)));
        if (retry != null) {
            builder.setPositiveButton(R.string.progress_error_retry, (dialog, which) -> retry.invoke(getActivity()));
        }
        builder.setNegativeButton(R.string.progress_error_close, (dialog, which) -> {
            if (finishOnCancel && getActivity() != null) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /** Pull-to-refresh; the screen reloads its content and hides the indicator with showProgress. */
    @Override
    public void onRefresh() {
    }

    /** Called once a refresh's content is shown; screens that need to follow up override it. */
    public void onRefreshComplete() {
    }
}
