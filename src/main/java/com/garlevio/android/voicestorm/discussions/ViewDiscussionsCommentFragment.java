/*
 * On view creation it wires the editor and send button, points the controller at the post's
 * discussion, becomes the adapter's action listener, and fetches the comments. The replyTo and
 * editing fields decide what send does. With editing set it updates that comment; otherwise it
 * adds one, as a reply when replyTo is set. Row actions arrive with the comment as the view's tag.
 * Each server call goes through run with an error string, and its success handler updates the
 * adapter and, where found, the cached post's statistics.
 */
package com.garlevio.android.voicestorm.discussions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.customviews.DiscussionCommentsViewController;
import com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import api.endpoints.PostDiscussionApi;
import app.bindingadapters.ActivityHelper;
import network.ApiRequest;
import session.SessionManager;

/**
 * The list of a post's comments; a discussion header's count names it as the screen it opens.
 * Under the list the member writes a comment, a reply to the comment chosen, or a new text for
 * their own comment; a row's actions like, list the replies of, or delete a comment.
 */
public class ViewDiscussionsCommentFragment extends HelperFragment implements CommentView.CommentActionListener {
    public static final String FRAGMENT_TAG = ViewDiscussionsCommentFragment.class.getName() + ".FRAGMENT_TAG";
    /**
     * Passed as the activity source with every write request.
     */
    private static final DsApiEnums.UserActivitySourceEnum SOURCE = DsApiEnums.UserActivitySourceEnum.Android;

    private String postId;
    private DiscussionCommentsViewController controller;
    private EditText editor;
    /**
     * Set with editing by setMode. Callers pass at most one of the two, and send checks editing
     * first.
     */
    private DsApiDiscussionComment replyTo;
    private DsApiDiscussionComment editing;

    public static ViewDiscussionsCommentFragment newInstance(String postId, boolean compose) {
        ViewDiscussionsCommentFragment fragment = new ViewDiscussionsCommentFragment();
        Bundle args = new Bundle();
        args.putString("com.garlevio.android.voicestorm.PostId", postId);
        args.putBoolean("BUNDLE_COMPOSE", compose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discussion_comments, container, false);
        postId = argumentsOrEmpty().getString("com.garlevio.android.voicestorm.PostId");
        editor = root.findViewById(R.id.comment_editor);
        root.findViewById(R.id.comment_send).setOnClickListener(v -> send());
        controller = root.findViewById(R.id.comments_controller);
        controller.setupChildViews(getHelperActivity());
        controller.setDiscussion(postId, 0);
        // Set before the fetch, because the adapter hands this listener to holders only when it
        // creates them.
        controller.getAdapter().setActionListener(this);
        controller.fetchDiscussionComments();
        // The compose flag opens the screen with the cursor in the editor.
        if (argumentsOrEmpty().getBoolean("BUNDLE_COMPOSE")) {
            editor.requestFocus();
        }
        return root;
    }

    private DsApiPost getPost() {
        return ActivityHelper.getPostById(postId);
    }

    private void setMode(DsApiDiscussionComment replyTo, DsApiDiscussionComment editing) {
        this.replyTo = replyTo;
        this.editing = editing;
        // Edit mode loads the old text. Reply mode keeps what was typed and only changes the hint
        // to name the author. Plain mode empties the field.
        if (editing != null) {
            editor.setText(editing.commentText);
            editor.setHint(R.string.comment_edit_hint);
        } else if (replyTo != null) {
            editor.setHint(getString(R.string.comment_reply_hint, DsApiUtilities.getDisplayName(requireContext(), replyTo.creatorInfo)));
        } else {
            editor.setText(null);
            editor.setHint(R.string.comment_hint);
        }
        editor.requestFocus();
    }

    private void send() {
        final String text = editor.getText().toString().trim();
        // Blank or whitespace-only text sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Captured now, so the response is handled in the mode that was active at send time, even
        // if the member changes mode meanwhile.
        final DsApiDiscussionComment edited = editing;
        final long userId = SessionManager.getInstance().getUserId();
        final ApiRequest request = edited != null
                ? PostDiscussionApi.INSTANCE.updateComment(postId, SOURCE, null, null, edited.commentId, text, null, userId)
                : PostDiscussionApi.INSTANCE.addComment(postId, SOURCE, null, null, text, null, replyTo == null ? null : replyTo.commentId, userId);
        run(request, R.string.comment_save_error, response -> {
            DsApiDiscussionComment comment = (DsApiDiscussionComment) response.result;
            if (edited != null) {
                // An edit only replaces the row. A new comment also raises the cached post's
                // comment count and marks it as commented by the member.
                controller.getAdapter().updateComment(comment);
            } else {
                controller.getAdapter().addComment(comment);
                DsApiPost post = getPost();
                if (post != null) {
                    post.statistics.commentCount++;
                    post.isCommentedByUser = true;
                }
            }
            // Back to plain mode, which also clears the editor.
            setMode(null, null);
            getHelperActivity().hideKeyboard(editor);
        });
    }

    @Override
    public void onMoreRepliesClick(View v) {
        final DsApiDiscussionComment comment = (DsApiDiscussionComment) v.getTag();
        // Reads up to 50 replies. setReplies replaces any list held for this comment and reports
        // the parent's new position.
        run(PostDiscussionApi.INSTANCE.listComments(postId, comment.commentId, null, null, 50), R.string.comment_replies_error,
                response -> controller.getAdapter().setReplies(comment, ((DsApiDiscussionComments) response.result).comments));
    }

    /** A reply goes to the top-level comment, also when a reply of it was chosen. */
    @Override
    public void onReplyClick(View v) {
        DsApiDiscussionComment comment = (DsApiDiscussionComment) v.getTag();
        // Scans the rows for the parent's id. If the parent has no row, the reply goes to the
        // chosen reply itself. For example, a reply whose parent id is 7 becomes a reply to the
        // row with id 7.
        if (!DsApiUtilities.isTopLevelComment(comment)) {
            for (int i = 0; i < controller.getAdapter().getItemCount(); i++) {
                if (controller.getAdapter().getComment(i).commentId == comment.parentCommentId) {
                    comment = controller.getAdapter().getComment(i);
                }
            }
        }
        setMode(comment, null);
    }

    @Override
    public void onRootClick(View v) {
        getHelperActivity().hideKeyboard(editor);
    }

    @Override
    public void onLikeClick(View v) {
        final DsApiDiscussionComment comment = (DsApiDiscussionComment) v.getTag();
        // Toggles the current state. The comment object is changed only after the server succeeds,
        // then updateComment redraws its row.
        final boolean like = !comment.isLikedByUser;
        final long userId = SessionManager.getInstance().getUserId();
        run(like ? PostDiscussionApi.INSTANCE.addCommentLike(postId, SOURCE, null, null, comment.commentId, userId)
                        : PostDiscussionApi.INSTANCE.deleteCommentLike(postId, SOURCE, null, null, comment.commentId, userId),
                R.string.comment_save_error, response -> {
                    comment.isLikedByUser = like;
                    // Adds 1 for a like and subtracts 1 for an unlike.
                    comment.numberOfLikes += like ? 1 : -1;
                    controller.getAdapter().updateComment(comment);
                });
    }

    @Override
    public void onDeleteClick(View v) {
        final DsApiDiscussionComment comment = (DsApiDiscussionComment) v.getTag();
        final long userId = SessionManager.getInstance().getUserId();
        // Nothing is sent until the member confirms in the dialog.
        new AlertDialogBuilder(requireContext())
                .setMessage(R.string.comment_delete_confirm)
                .setPositiveButton(R.string.context_menu_delete, (dialog, which) ->
                        run(PostDiscussionApi.INSTANCE.deleteComment(postId, SOURCE, null, null, comment.commentId, userId),
                                R.string.comment_delete_error, response -> {
                                    controller.getAdapter().removeComment(comment);
                                    DsApiPost post = getPost();
                                    if (post != null) {
                                        // The server deletes the comment's replies with it.
                                        post.statistics.commentCount -= 1 + comment.numberOfReplies;
                                    }
                                    // Compared by reference, so plain mode returns only if the
                                    // deleted object is the one being edited or replied to.
                                    if (editing == comment || replyTo == comment) {
                                        setMode(null, null);
                                    }
                                }))
                .setNegativeButton(R.string.context_menu_cancel, null)
                .show();
    }

    @Override
    public void onItemClick(View v) {
        // The cast assumes the host activity is ViewPostFullActivity.
        getHelperActivity().hideKeyboard(editor);
        // A comment's like count lists who liked it.
        if (v.getId() == R.id.comment_like_count_row) {
            ((ViewPostFullActivity) requireActivity()).openList(
                    ViewDiscussionsLikeFragment.newInstance(postId, ((DsApiDiscussionComment) v.getTag()).commentId));
        }
    }

    @Override
    public void onEditClick(View v) {
        // Edit mode loads the comment's text into the editor; send then updates that comment.
        setMode(null, (DsApiDiscussionComment) v.getTag());
    }
}
