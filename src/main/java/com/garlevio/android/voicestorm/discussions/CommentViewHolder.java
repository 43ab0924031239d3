/*
 * Wraps one inflated comment row in a CommentView and sits between that view and an outer action
 * listener. The CommentView reports each click to this holder, which tags the clicked view with
 * the comment from the latest bind and passes it on. bind must therefore run before a click can
 * carry a comment.
 */
package com.garlevio.android.voicestorm.discussions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;

import app.databinding.DiscussionItemBinding;

/**
 * One comment row. The row's actions reach the listener with the comment as the view's tag.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder implements CommentView.CommentActionListener {
    private final CommentView commentView;
    private final CommentView.CommentActionListener listener;
    private DsApiDiscussionComment comment;

    public CommentViewHolder(DiscussionItemBinding binding, CommentView.CommentActionListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        commentView = new CommentView(binding.getRoot().getContext(), binding);
        // Registering this holder, rather than the outer listener, sends the CommentView's actions
        // through tagged.
        commentView.setActionListener(this);
    }

    public void bind(DsApiDiscussionComment comment) {
        this.comment = comment;
        commentView.getViewHolder().setData(comment);
        // A non-zero parent id marks a reply, so the second argument is true for a reply and false
        // for a top-level comment.
        commentView.bind(comment, comment.parentCommentId != 0);
        // Flushes the data binding now, so the row shows this comment before it is laid out rather
        // than on a later frame.
        commentView.getViewHolder().executePendingBindings();
    }

    public DsApiDiscussionComment getComment() {
        return comment;
    }

    /**
     * Holders are reused for other comments, so the tag is written at click time from the comment
     * now bound. It replaces any earlier tag on the view.
     */
    private View tagged(View v) {
        v.setTag(comment);
        return v;
    }

    @Override
    public void onMoreRepliesClick(View v) {
        listener.onMoreRepliesClick(tagged(v));
    }

    @Override
    public void onReplyClick(View v) {
        listener.onReplyClick(tagged(v));
    }

    @Override
    public void onRootClick(View v) {
        listener.onRootClick(tagged(v));
    }

    @Override
    public void onLikeClick(View v) {
        listener.onLikeClick(tagged(v));
    }

    @Override
    public void onDeleteClick(View v) {
        listener.onDeleteClick(tagged(v));
    }

    @Override
    public void onItemClick(View v) {
        listener.onItemClick(tagged(v));
    }

    @Override
    public void onEditClick(View v) {
        listener.onEditClick(tagged(v));
    }
}
