package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.DsApiError;

/**
 * A screen part that loads its content: the content under pull to refresh, with a progress
 * message and an error (with a retry) shown over it while there is nothing to show.
 */
public class ProgressFragment extends HelperFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected View progressContainer;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout contentFrame;
    private View contentView;
    private View progressView;
    private TextView progressText;
    private View errorView;
    private TextView errorText;
    private Button retryButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        progressContainer = inflater.inflate(R.layout.fragment_progress, container, false);
        swipeRefreshLayout = progressContainer.findViewById(R.id.progress_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        contentFrame = progressContainer.findViewById(R.id.progress_content);
        progressView = progressContainer.findViewById(R.id.progress_overlay);
        progressText = progressContainer.findViewById(R.id.progress_text);
        errorView = progressContainer.findViewById(R.id.progress_error);
        errorText = progressContainer.findViewById(R.id.progress_error_text);
        retryButton = progressContainer.findViewById(R.id.progress_retry);
        return progressContainer;
    }

    /** The fragment's own content, shown under pull to refresh. */
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public HelperActivity getHelperActivity() {
        return (HelperActivity) getActivity();
    }

    /** Shows the message over the content while loading; show false takes it away. */
    public void showProgress(String message, boolean show) {
        progressText.setText(message);
        progressText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a failed load's error: in place of the content when it has nothing to show (with a retry
     * button when there is a retry), else in an alert over it.
     */
    public void showError(boolean inPlace, String message, Callback retry, DsApiError error) {
        String text = !TextUtils.isEmpty(message) ? message
                : error != null && !TextUtils.isEmpty(error.message) ? error.message : getString(R.string.error_default);
        swipeRefreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        if (inPlace) {
            errorText.setText(text);
            retryButton.setVisibility(retry != null ? View.VISIBLE : View.GONE);
            retryButton.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                retry.invoke(getActivity());
            });
            errorView.setVisibility(View.VISIBLE);
        } else {
            GenericDialogFragment.showMessage(getActivity(), text, null, true);
        }
    }

    /** Pull to refresh; the fragment reloads and stops the spinner when done. */
    @Override
    public void onRefresh() {
        errorView.setVisibility(View.GONE);
    }
}
