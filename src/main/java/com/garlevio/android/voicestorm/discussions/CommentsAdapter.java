/*
 * Keeps the top-level comments in the data source's list and the replies read so far in a map
 * keyed by parent id. refresh flattens both into rows and redraws every row. addComment,
 * removeComment and setReplies change the list or the map and then call refresh. updateComment
 * swaps objects in place and redraws only the matching row. The comment-changing methods read
 * dataSource.comments, so loadDiscussion with a non-null key has to come first. The listener is
 * told when a newly added comment's row is first bound, and where a parent lands after its replies
 * are set.
 */
package com.garlevio.android.voicestorm.discussions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bindingadapters.ActivityHelper;
import app.databinding.DiscussionItemBinding;

/**
 * The rows of a discussion, newest first for a list laid out from the bottom: each top-level
 * comment follows the replies read for it, so the replies show under it.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> implements ActivityHelper.CommentsListener {
    public interface CommentsAdapterListener {
        void onItemBound(RecyclerView.ViewHolder viewHolder, int position);

        void onCommentPositionChanged(DsApiDiscussionComment comment, int position);

        void onCommentMenuAction(DsApiDiscussionComment comment, int menuItemId, String url);
    }

    private final HelperActivity activity;
    /**
     * Flattened view that refresh rebuilds. With top-level comments [A, B] and replies of A [a2,
     * a1], the rows are [a2, a1, A, B].
     */
    private final List<DsApiDiscussionComment> rows = new ArrayList<>();
    /**
     * A missing entry means no replies have been read or added for that parent. Removing a
     * top-level comment drops its entry.
     */
    private final Map<Long, List<DsApiDiscussionComment>> replies = new HashMap<>();
    private ActivityHelper.CommentsDataSource dataSource;
    private CommentsAdapterListener listener;
    private CommentView.CommentActionListener actionListener;
    /**
     * Set by highlightComment; onBindViewHolder marks the row with this id as activated.
     */
    private long highlightedId;
    /**
     * Set by addComment and reset to 0 by the first bind of that comment's row, which reports the
     * bind to the listener.
     */
    private long addedId;

    public CommentsAdapter(HelperActivity activity) {
        this.activity = activity;
    }

    public void loadDiscussion(String key, long id) {
        // A null key leaves no data source, so the following refresh produces no rows.
        dataSource = key == null ? null : ActivityHelper.createCommentsDataSource(key, id);
        refresh();
    }

    public void setListener(CommentsAdapterListener listener) {
        this.listener = listener;
    }

    /** Told of each row's actions: like, reply, edit, delete, more replies. */
    public void setActionListener(CommentView.CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void highlightComment(DsApiDiscussionComment comment) {
        highlightedId = comment.commentId;
        // A full redraw also deactivates the row highlighted before.
        notifyDataSetChanged();
    }

    public DsApiDiscussionComment getComment(int position) {
        return rows.get(position);
    }

    /** The member's new comment or reply, shown at once and scrolled to. */
    public void addComment(DsApiDiscussionComment comment) {
        // A top-level comment goes to the front of the source list. A reply goes to the front of
        // its parent's reply list, which is created if none was read.
        if (comment.parentCommentId == 0) {
            dataSource.comments.add(0, comment);
        } else {
            repliesOf(comment.parentCommentId).add(0, comment);
            DsApiDiscussionComment parent = find(comment.parentCommentId);
            // Only top-level comments are searched, so the reply count changes only when the
            // parent is one of them.
            if (parent != null) {
                parent.numberOfReplies++;
            }
        }
        addedId = comment.commentId;
        refresh();
    }

    /** Puts the comment as the server now has it in place of the one shown. */
    public void updateComment(DsApiDiscussionComment comment) {
        // Every list holding the comment gets the new object, so a later refresh cannot bring back
        // the old one.
        replace(dataSource.comments, comment);
        for (List<DsApiDiscussionComment> list : replies.values()) {
            replace(list, comment);
        }
        // Only its row changes: the other rows keep their positions (a scroll to one may be due).
        int position = replace(rows, comment);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void removeComment(DsApiDiscussionComment comment) {
        if (comment.parentCommentId == 0) {
            // List.remove matches with equals and removes the first match only.
            dataSource.comments.remove(comment);
            replies.remove(comment.commentId);
        } else {
            repliesOf(comment.parentCommentId).remove(comment);
            DsApiDiscussionComment parent = find(comment.parentCommentId);
            if (parent != null) {
                // Mirrors the increment in addComment, again only when the parent is a top-level
                // comment.
                parent.numberOfReplies--;
            }
        }
        refresh();
    }

    /** The replies read for a comment, newest first, shown under it. */
    public void setReplies(DsApiDiscussionComment parent, List<DsApiDiscussionComment> list) {
        // Copying keeps later adds and removes from touching the caller's list. It also replaces
        // any replies stored earlier for this parent, including ones added locally.
        replies.put(parent.commentId, new ArrayList<>(list));
        refresh();
        if (listener != null) {
            // Reported after refresh, so this is the parent's new index. indexOf gives -1 if the
            // parent has no row.
            listener.onCommentPositionChanged(parent, rows.indexOf(parent));
        }
    }

    /**
     * Stores the new empty list in the map, so a reply added to it is seen by refresh.
     */
    private List<DsApiDiscussionComment> repliesOf(long parentId) {
        List<DsApiDiscussionComment> list = replies.get(parentId);
        if (list == null) {
            list = new ArrayList<>();
            replies.put(parentId, list);
        }
        return list;
    }

    /**
     * Returns null for an unknown id or for the id of a reply.
     */
    private DsApiDiscussionComment find(long commentId) {
        for (DsApiDiscussionComment each : dataSource.comments) {
            if (each.commentId == commentId) {
                return each;
            }
        }
        return null;
    }

    /**
     * Sets every entry with the same id and returns the index of the last one, or -1 if none
     * matched.
     */
    private static int replace(List<DsApiDiscussionComment> list, DsApiDiscussionComment comment) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).commentId == comment.commentId) {
                list.set(i, comment);
                position = i;
            }
        }
        return position;
    }

    private void refresh() {
        rows.clear();
        if (dataSource != null) {
            for (DsApiDiscussionComment comment : dataSource.comments) {
                List<DsApiDiscussionComment> list = replies.get(comment.commentId);
                if (list != null) {
                    rows.addAll(list);
                }
                rows.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row itself.
        DiscussionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_discussion_comment, parent, false);
        // The listener is read when the holder is created, so holders made before
        // setActionListener keep the earlier value.
        return new CommentViewHolder(binding, actionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        DsApiDiscussionComment comment = rows.get(position);
        holder.bind(comment);
        // Set on each bind because a reused holder may still be activated from another comment.
        holder.itemView.setActivated(comment.commentId == highlightedId);
        if (comment.commentId == addedId) {
            // Cleared before the callback, so only the first bind of the added row reports it.
            addedId = 0;
            if (listener != null) {
                listener.onItemBound(holder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onListCleared() {
        // Reply lists are dropped with the list, so they cannot attach to comments loaded again.
        replies.clear();
        refresh();
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onPageLoaded(@NonNull String key, Long id, int numPages, @NonNull List<?> comments) {
        // Rows are rebuilt from dataSource.comments; the page passed in is not read.
        refresh();
    }

    @Override
    public void onRequestFailed(@NonNull DsApiResponse<?> response, int requestId) {
    }
}
