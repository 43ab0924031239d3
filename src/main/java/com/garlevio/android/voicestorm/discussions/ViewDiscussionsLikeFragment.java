/*
 * On view creation it runs request for the post id through run, and on success passes
 * users(result) to show. show inflates one profile-opening row per user into the like list. A
 * subclass changes what is listed by overriding request and users.
 */
package com.garlevio.android.voicestorm.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.type.DsApiContinuableUserOverview;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.List;

import api.endpoints.PostDiscussionApi;
import app.databinding.CommentLikesBinding;
import app.databinding.UserOverviewBindingBase;
import network.ApiRequest;

/**
 * The list of who liked a post, or with a comment id who liked that comment; a discussion
 * header's count names it as the screen it opens. A member in the list opens their profile.
 */
public class ViewDiscussionsLikeFragment extends HelperFragment {
    /**
     * Protected so subclasses store the post id under the same key.
     */
    protected static final String EXTRA_POST_ID = "com.garlevio.android.voicestorm.PostId";
    private static final String EXTRA_COMMENT_ID = "BUNDLE_COMMENT_ID";
    /**
     * Only one request of up to this many users is made; there is no paging.
     */
    private static final int LIMIT = 100;

    protected CommentLikesBinding binding;

    public static ViewDiscussionsLikeFragment newInstance(String postId, long commentId) {
        ViewDiscussionsLikeFragment fragment = new ViewDiscussionsLikeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        args.putLong(EXTRA_COMMENT_ID, commentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommentLikesBinding.inflate(inflater, container, false);
        run(request(argumentsOrEmpty().getString(EXTRA_POST_ID)), R.string.discussion_users_load_error,
                response -> show(users(response.result)));
        return binding.getRoot();
    }

    protected ApiRequest request(String postId) {
        long commentId = argumentsOrEmpty().getLong(EXTRA_COMMENT_ID);
        // Bundle.getLong returns 0 for a missing key, so without a comment id the post's likes are
        // listed.
        return commentId != 0 ? PostDiscussionApi.INSTANCE.listCommentLikes(postId, commentId, LIMIT, null, null)
                : PostDiscussionApi.INSTANCE.listLikes(postId, LIMIT, null, null);
    }

    protected List<DsApiUserOverview> users(Object result) {
        List<DsApiUserOverview> users = ((DsApiContinuableUserOverview) result).users;
        // The count is the number of users returned in this response, and 0 when the list is null.
        binding.setLikes(users == null ? 0 : users.size());
        return users;
    }

    private void show(List<DsApiUserOverview> users) {
        LinearLayout list = binding.getRoot().findViewById(R.id.like_list);
        // A null list leaves the layout without rows.
        if (users == null) {
            return;
        }
        for (final DsApiUserOverview user : users) {
            // Inflated without attaching, then added in list order. Each click handler keeps its
            // own user's id.
            UserOverviewBindingBase row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_user_overview, list, false);
            row.setUserOverview(user);
            row.getRoot().setOnClickListener(v -> ActivityNavigator.openProfile(requireContext(), user.userId));
            list.addView(row.getRoot());
        }
    }
}
