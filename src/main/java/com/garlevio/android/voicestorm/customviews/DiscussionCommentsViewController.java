/*
 * Hosts the comment list for one discussion inside a FrameLayout and keeps its message text,
 * progress bar and loading bar in step with the comment requests it starts. The host calls
 * setupChildViews, which adds the inflated layout and creates the adapter, and then setDiscussion,
 * which points the adapter at the discussion and builds the shared comments data source. Attaching
 * to a window registers the adapter and this view as observers of that source. The fetch methods
 * run DiscussionCommentsRequest tasks on the app executor. Results come back through the
 * CommentsListener callbacks, and a failure offers a retry of the matching fetch.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.activity.ViewCallback;
import com.garlevio.android.voicestorm.discussions.CommentViewHolder;
import com.garlevio.android.voicestorm.discussions.CommentsAdapter;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;

import app.bindingadapters.ActivityHelper;

import requests.DiscussionCommentsRequest;

import java.util.List;

import app.databinding.DiscussionCommentsBinding;

import utils.ThemeResources;

public class DiscussionCommentsViewController extends FrameLayout implements ActivityHelper.CommentsListener, CommentsAdapter.CommentsAdapterListener {
    /**
     * Inflated by each of the three constructors, but it only becomes a child of this view when
     * setupChildViews calls addView.
     */
    private DiscussionCommentsBinding binding;

    /**
     * Set by setDiscussion and passed to both fetch methods, the adapter and the data source to
     * identify the discussion.
     */
    String discussionKey;
    long discussionId;
    CommentsAdapter adapter;
    /**
     * Created in setDiscussion and dereferenced in onAttachedToWindow and onDetachedFromWindow, so
     * setDiscussion has to run before the view is attached.
     */
    ActivityHelper.CommentsDataSource commentsDataSource;

    private HelperActivity helperActivity;

    public DiscussionCommentsViewController(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public DiscussionCommentsViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public DiscussionCommentsViewController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        // With attachToRoot false, the layout is only built here and joins the view tree later
        // through addView in setupChildViews.
        binding = DiscussionCommentsBinding.inflate(LayoutInflater.from(getContext()), this, false);
    }

    /**
     * A null or empty message hides the text and shows the list, unless the progress bar is up.
     * Any other message shows the text and hides the list. For example, fetchDiscussionComments
     * passes the loading string with true, which shows text and spinner with no list.
     * onLoadingStarted passes null with false, which shows only the list.
     */
    private void showEmptyMessage(String message, boolean progressBarVisible) {
        if (TextUtils.isEmpty(message)) {
            binding.messageText.setVisibility(View.GONE);
            if (!progressBarVisible) binding.commentList.setVisibility(VISIBLE);
        } else {
            binding.messageText.setText(message);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.commentList.setVisibility(View.GONE);
        }
        binding.progressBar.setVisibility(progressBarVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder viewHolder, int position) {
        // Only top-level comments trigger the delayed scroll; bound replies leave the scroll
        // position alone.
        if (viewHolder instanceof CommentViewHolder && DsApiUtilities.isTopLevelComment(((CommentViewHolder) viewHolder).getComment())) {
            final RecyclerView.ViewHolder holder = viewHolder;
            // Scroll to the bound top-level comment after a short delay.
            binding.commentList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The adapter position is read when the runnable runs, 300 ms after binding,
                    // so it reflects any inserts made in between.
                    binding.commentList.smoothScrollToPosition(holder.getAdapterPosition());
                }
            }, 300);
        }
    }

    @Override
    public void onListCleared() {
    }

    @Override
    public void onCommentPositionChanged(DsApiDiscussionComment comment, int position) {
        binding.commentList.scrollToPosition(position);
    }

    @Override
    public void onCommentMenuAction(DsApiDiscussionComment comment, int menuItemId, String url) {

    }

    /**
     * Dereferences adapter, so setupChildViews must have run first. The adapter is loaded again
     * here because setupChildViews loaded it with whatever key and id were set at that time.
     */
    public void setDiscussion(String key, long id) {
        this.discussionKey = key;
        this.discussionId = id;
        adapter.loadDiscussion(key, id);
        commentsDataSource = ActivityHelper.createCommentsDataSource(key, id);
    }

    @CallbackKeep
    public void fetchDiscussionComments() {
        showEmptyMessage(getContext().getString(R.string.progress_bar_loading), true);
        ActivityHelper.prepareComments(discussionKey, discussionId);
        VoiceStormApp.instance.getTaskExecutor().execute(
                new DiscussionCommentsRequest(getContext(), 8001, discussionKey, discussionId, null,
                        null, null));
    }

    @CallbackKeep
    public void fetchMoreDiscussionComments() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        DsApiCursors cursors = ActivityHelper.getCursors(discussionKey, discussionId);
        VoiceStormApp.instance.getTaskExecutor().execute(
                new DiscussionCommentsRequest(getContext(), 8953, discussionKey, discussionId,
                        cursors.beforeId, null, null));
    }

    @Override
    public void onLoadingStarted() {
        showEmptyMessage(null, false);
    }

    @Override
    public void onPageLoaded(String key, Long id, int numPages, List comments) {
        // A page result reporting zero pages leaves the loading bar visible.
        if (numPages > 0) binding.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailed(DsApiResponse response, int requestId) {
        // Each request id picks which fetch to offer as the retry. The ViewCallback carries that
        // target as a method-name string matching one of the two @CallbackKeep methods, so
        // renaming a method means changing its string. Other ids are ignored.
        switch (requestId) {
            case 8001:
                getHelperActivity().showErrorDialog(true, getResources().getString(R.string.get_discussion_comments_error),
                        new ViewCallback("fetchDiscussionComments", this), response.error);
                break;
            case 8953:
                // The more-comments case hides its loading bar before the dialog. The first-page
                // case leaves the loading message from fetchDiscussionComments in place.
                binding.loadingBar.setVisibility(View.GONE);
                getHelperActivity().showErrorDialog(true, getResources().getString(R.string.get_discussion_comments_error),
                        new ViewCallback("fetchMoreDiscussionComments", this), response.error);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        commentsDataSource.registerObserver(adapter);
        commentsDataSource.registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Each observer is removed only if it is still registered, so a repeat detach does not try
        // to unregister an absent observer.
        if (commentsDataSource.isObserverRegistered(adapter)) commentsDataSource.unregisterObserver(adapter);
        if (commentsDataSource.isObserverRegistered(this)) commentsDataSource.unregisterObserver(this);
        super.onDetachedFromWindow();
    }

    public void setCommentToHighlight(DsApiDiscussionComment comment) {
        // A null comment leaves the adapter highlight and the scroll position untouched.
        if (null == comment) return;
        adapter.highlightComment(comment);
        final DsApiDiscussionComment highlight = comment;
        // Scroll to the highlighted comment, or to its parent for a reply, once the list is laid out.
        binding.commentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before the list is laid out. In that case the listener
                // stays registered and tries again on the next pass.
                if (binding.commentList.isLaidOut()) {
                    CommentsAdapter adapter = (CommentsAdapter) binding.commentList.getAdapter();
                    // A reply is located through its parent, so the list scrolls to the top-level
                    // comment that holds it. For example, a reply with parentCommentId 42 scrolls
                    // to the row whose commentId is 42.
                    final long commentId =
                            (DsApiUtilities.isTopLevelComment(highlight) ? highlight.commentId : highlight.parentCommentId);
                    // Every matching row gets a scroll call, so with several matches the last call
                    // issued sets the target.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getComment(i).commentId == commentId) binding.commentList.smoothScrollToPosition(i);
                    }
                    // Removing the listener after the first laid-out pass stops later layouts from
                    // scrolling back to the highlight.
                    binding.commentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void setupChildViews(@NonNull HelperActivity activity) {
        helperActivity = activity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        binding.commentList.setLayoutManager(layoutManager);
        binding.commentList.setItemAnimator(ThemeResources.getItemAnimator());
        binding.commentList.setNestedScrollingEnabled(true);
        binding.commentList.setHasFixedSize(false);
        addView(binding.getRoot());

        adapter = new CommentsAdapter(getHelperActivity());
        // Unless setDiscussion already ran against an earlier adapter, the key and id here are
        // still null and 0; setDiscussion reloads the adapter with the real values.
        adapter.loadDiscussion(discussionKey, discussionId);
        adapter.setListener(this);
        binding.commentList.setAdapter(adapter);
    }

    private HelperActivity getHelperActivity() {
        return helperActivity;
    }

    public CommentsAdapter getAdapter() {
        return adapter;
    }
}
